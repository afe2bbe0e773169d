/*
 * Finds the web address the app opens for more games and keeps it in shared preferences. init
 * stores the application context and submits a background runnable. The runnable downloads an XML
 * file, picks the address listed for this app by its app_name string or else the general one, and
 * saves it through setMoreGamesTargetUrl. getMoreGamesTargetUrl reads the saved value back and
 * falls back to a built-in address, so it returns a usable string even before or without a
 * successful download. The static context and the isAsynkTaskExecuting flag are shared between
 * these paths.
 */
package com.oblatro.gameframework.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrovik.decodeletters.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MoreGamesInterface {

	private static final String TAG = MoreGamesInterface.class.getSimpleName();
	
	/**
	 * Preferences file and key that hold the fetched address across launches.
	 */
	private static final String SHARED_PREF_NAME_MORE_GAMES = "more_games_info";
	private static final String SHARED_PREF_KEY_NAME_TARGET_URL = "target_url";
	
	private static final String MORE_GAMES_CONFIG_URL = "http://www.gamestudio.example/ftp/moregames/apps/html/index.xml";
	private static final String MORE_GAMES_TARGET_URL_DEFAULT = "http://www.gamestudio.example/ftp/moregames/apps/html/index.html";

	private static Context		mContext;
	
	private static ExecutorService mExecutorService;
	
	/**
	 * Set true when the runnable starts and back to false when it ends, whether or not the
	 * download succeeded; init skips submitting while it is true.
	 */
	public static Boolean isAsynkTaskExecuting = Boolean.FALSE;
	
	public static void init( Context context ) {
		mContext = context.getApplicationContext();

		mExecutorService = Executors.newFixedThreadPool(2);
		
		if ( !isAsynkTaskExecuting ) {
			mExecutorService.submit( new MyMoreGameUrlGetRunnable( mContext) );
		}
		
	}

	private static void setMoreGamesTargetUrl( final Context context, final String targetUrl ) {
		if ( mContext == null) {
			mContext = context.getApplicationContext();
		}
		
		SharedPreferences		sharedPref =
				mContext.getSharedPreferences(SHARED_PREF_NAME_MORE_GAMES, Context.MODE_PRIVATE);
		
		if ( sharedPref != null) {
			SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
			if ( sharedPrefEditor != null) {
				// targetUrl can be null when the XML has no moreGamesUrl element; putString with
				// null removes the key, so the getter then returns the default address.
				sharedPrefEditor.putString( SHARED_PREF_KEY_NAME_TARGET_URL, targetUrl);
				sharedPrefEditor.commit();
			}
		}
	}
	
	public static final String getMoreGamesTargetUrl( final Context context ) {
		String targetUrl = null;
		
		if ( mContext == null) {
			mContext = context.getApplicationContext();
		}
		
		SharedPreferences		sharedPref =
				mContext.getSharedPreferences(SHARED_PREF_NAME_MORE_GAMES, Context.MODE_PRIVATE);
		
		if ( sharedPref != null) {
			targetUrl = sharedPref.getString( SHARED_PREF_KEY_NAME_TARGET_URL, null);
		}
		
		// Stored values shorter than five characters, such as "abc", are treated as missing and
		// replaced by the default address.
		if ( targetUrl == null || targetUrl.length() < 5 ) {
			targetUrl = MORE_GAMES_TARGET_URL_DEFAULT;
		}
		
		return targetUrl;
	}

	private static class MyMoreGameUrlGetRunnable implements Runnable {
		private Context mContext;
		
		public MyMoreGameUrlGetRunnable(Context context) {
			mContext = context;
		}

		@Override
		public void run() {
			MoreGamesInterface.isAsynkTaskExecuting = true;
			try {
				URL configUrl =	new URL( MORE_GAMES_CONFIG_URL );
				InputStream inputStream = configUrl.openConnection().getInputStream();
				
			    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			    dbf.setExpandEntityReferences(false);
			    DocumentBuilder db = dbf.newDocumentBuilder();
			    Document doc;
			    // The finally block closes the network stream even when parsing throws.
			    try {
			    	doc = db.parse(inputStream);
			    } finally {
			    	inputStream.close();
			    }
			    
			    NodeList nodes = doc.getElementsByTagName("root");
			    // Taking the first node in the file, assuming single element will
			    // always be available
			    if ( nodes.getLength() > 0) {
				    Element rootElement = (Element) nodes.item(0);
				    
				    String appIndependentUrl = null;
				    String appSpecificTargetUrl = null;
				    
				    NodeList appIndependentUrlNode = rootElement.getElementsByTagName("moreGamesUrl");
				    if ( appIndependentUrlNode != null && appIndependentUrlNode.getLength() > 0) {
				    	Element appIndependentUrlElement = (Element) appIndependentUrlNode.item(0);
				    	appIndependentUrl = appIndependentUrlElement.getAttribute("value");
				    }
				    
				    NodeList appSpecifiUrlNode =
				    		rootElement.getElementsByTagName("appSpecificMoreGamesUrl");
				    if ( appSpecifiUrlNode != null) {
			    		int MAX_APP_SPECIFIC_URL = appSpecifiUrlNode.getLength();
			    		if ( MAX_APP_SPECIFIC_URL > 0) {
			    			final String CURRENT_APP_NAME =
			    					mContext.getResources().getString(R.string.app_name);
			    			Element appSpecificUrlElement;
			    			String forAppName;
			    			for ( int index = 0; index < MAX_APP_SPECIFIC_URL; ++index) {
							    appSpecificUrlElement = (Element) appSpecifiUrlNode.item(index);
							    forAppName = appSpecificUrlElement.getAttribute("forApp");
							    // The first entry whose forApp attribute matches the app name,
							    // ignoring case, wins; later matches are not read.
							    if ( CURRENT_APP_NAME.equalsIgnoreCase(forAppName)) {
							    	appSpecificTargetUrl = appSpecificUrlElement.getAttribute("value");
							    	break;
							    }
			    			}
			    			
			    			// If no entry matched or its address is under five characters, the
			    			// general address is used, which may itself be null.
			    			if ( appSpecificTargetUrl == null || appSpecificTargetUrl.length() < 5 ) {
			    				appSpecificTargetUrl = appIndependentUrl;
			    			}
					    
			    			setMoreGamesTargetUrl( mContext, appSpecificTargetUrl);
			    		} else {
			    			setMoreGamesTargetUrl( mContext, appIndependentUrl);
			    		}
				    }
			    }
			} catch ( Exception e ) {
				// Any failure in download, parsing or element casting lands here and nothing is
				// saved, so the previously stored address stays in effect.
				e.printStackTrace();
			}
			if ( MoreGamesInterface.isAsynkTaskExecuting ) {
				MoreGamesInterface.isAsynkTaskExecuting = Boolean.FALSE;
			}
		}
		
	}
}
