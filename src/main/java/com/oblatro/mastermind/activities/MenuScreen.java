/*
 * Runs the game's main menu: onCreate makes the window full screen, registers a receiver for
 * screen and unlock broadcasts, inflates the layout and wires the buttons, then starts billing
 * setup and shows or hides ads by the stored ads-free flag. Music starts from onResume unless the
 * stored lock flag is set, in which case onScreenUnlocked starts it, but only while mIsResumed is
 * true. The play, help and credits buttons start another activity and finish this one, while the
 * remove-ads button starts a purchase whose result comes back through onActivityResult to the
 * billing helper. The ads-free preference is the shared state: the inventory query and a finished
 * purchase each set it and then call updateUi to drop the ad views.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talrovik.decodeletters.R;
import com.talrovik.inapputility.IabHelper;
import com.talrovik.inapputility.IabResult;
import com.talrovik.inapputility.Inventory;
import com.talrovik.inapputility.Purchase;
import com.oblatro.gameframework.config.GameFrameworkConfig;
import com.oblatro.gameframework.config.GameFrameworkPortingConfig;
import com.oblatro.gameframework.config.MoreGamesInterface;
import com.oblatro.gameframework.config.ScreenDimensionChecker;
import com.oblatro.gameframework.logmanager.MyLogConfig;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;
import com.oblatro.gameframework.utils.AdUtility;
import com.oblatro.gameframework.utils.MyBroadCastReceiverForKeyGaurdEvents;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefInApp;
import com.mopub.mobileads.MoPubView;

/**
 * Implements the keyguard callbacks so that the receiver registered in onCreate, which is handed
 * this activity, can call back into it.
 */
public class MenuScreen extends Activity implements MyBroadCastReceiverForKeyGaurdEvents.MyKeygaurdEventCallbacks {

	/**
	 * All are looked up in initViews; mButtonRemoveAds is hidden by updateUi once the ads-free
	 * flag is set.
	 */
	private Button mButtonPlay,
			mButtonHelp,
			mButtonCreditsOrAboutUs,
			mButtonSound,
			mButtonRemoveAds,
			mButtonMoreGames,
			mButtonMail;
	
	
	private ImageView mImageViewGameName;
	private RelativeLayout gameParentLayout;
	private MyBroadCastReceiverForKeyGaurdEvents mKeyGaurdEventReceiver;
	// True between onResume and onPause, so an unlock while in the background plays nothing.
	private boolean mIsResumed;
	/**
	 * Created only in loadAd, so it stays null when the ads-free flag was already set at start;
	 * onDestroy and updateUi both check for null before destroying it.
	 */
	private AdUtility mAdUtility;
	private RelativeLayout mStartAppHolder;
	/**
	 * Assigned in loadAd together with mAdUtility; onDestroy destroys it only when mAdUtility is
	 * non-null.
	 */
	private MoPubView moPubView;
    /**
     * Created in setUpIabHelper during onCreate; onActivityResult and initiatePurchase dereference
     * it, so they rely on onCreate having run first.
     */
    private IabHelper mHelper;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// requestWindowFeature only takes effect when called before setContentView, which is why
		// it comes ahead of the layout below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Setting the default configurations
		ScreenDimensionChecker.check(this);
		// Initialize the broadcast receiver for key guard events
		IntentFilter filter = new IntentFilter();
		// ACTION_USER_PRESENT is broadcast once the user dismisses the keyguard; the receiver
		// decides which callback each action triggers.
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mKeyGaurdEventReceiver = new MyBroadCastReceiverForKeyGaurdEvents(this, this);
		// Registered here and unregistered in onDestroy, so it stays active while paused, not only
		// while resumed.
		registerReceiver(mKeyGaurdEventReceiver, filter);
		
		// The layout must be set before any findViewById call, including those in initViews.
		setContentView(R.layout.menu_screen);
		gameParentLayout = (RelativeLayout) findViewById(R.id.menu_parent);
		mStartAppHolder=(RelativeLayout)findViewById(R.id.rl_admob_layout_menu);
		// First initialize Logging tool
		MyLogConfig.initLogger(this, GameFrameworkConfig.FLAG_LOGGING_ENABLED, getResources().getString(R.string.app_name));

		// Enable or disable the permission for logging per your requirement.
		MyLogConfig.enableLoggingPermission(GameFrameworkConfig.FLAG_LOGGING_ENABLED);
		MyLogConfig.enableAllLogs();
		
		// Order matters: initViews fills the view fields that the next two steps and updateUi
		// dereference.
		initViews();
		configureInitializedViews();
		setListenersForInitializedViews();
		
		// The warning shows only when the check is enabled, no standard size matches, and the
		// config has not already been marked reported.
		if(GameFrameworkConfig.FLAG_CHECK_SCREEN_SUPPORT_FEATURE_ENABLED){
			ScreenDimensionChecker.STANDARD_SCREEN_SIZE supportedScreenType = ScreenDimensionChecker.getMatchingStandardScreenSize();
			// If the screen needs to be fixed for scaling of graphic elements (default config)
			if (supportedScreenType==null && !ScreenDimensionChecker.isUnsupportedConfigReported()) {
				// If the screen is not a standard screen resolution, then alert the user this game might not support this screen
				showScreenNotSupportedDialog();
			}
		}
		// Setup is asynchronous, so updateUi first runs on the stored flag; the setup callback
		// calls updateUi again if the inventory shows an earlier purchase.
		setUpIabHelper();
		updateUi();

		

	}

	/**
	 * This method is used to reveal admob ad layout in homepage and to load add in that
	 */
	private void loadAd() {

		// Runs each time updateUi sees the ads-free flag unset, so each call builds a new
		// AdUtility and reloads the banner.
		mAdUtility=new AdUtility(this, mStartAppHolder,AdUtility.CENTER_HORIZONTAL,AdUtility.ALIGN_PARENT_BOTTOM,true);
		mAdUtility.getAdMob();
		// Requesting the mopub ad call
		moPubView = (MoPubView) findViewById(R.id.adview);
		moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID"); // Enter your own ad unit id
		moPubView.loadAd();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Set before handleResume so onScreenUnlocked can tell whether the activity is in the
		// foreground.
		mIsResumed = true;
		// When the stored lock flag is set, starting music is left to onScreenUnlocked instead.
		if(!GameFrameworkPrefGeneral.getIsScreenLocked(this)){
			handleResume();			
		}
		MoreGamesInterface.init(this);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		mIsResumed = false;
		// Music is only paused here; handleResume on the next resume or unlock re-inits the player
		// and plays again unless muted.
		GameFrameworkMusicPlayer.pauseMusic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and reset stop a second unregisterReceiver on the same receiver, which
		// would throw IllegalArgumentException.
		if(mKeyGaurdEventReceiver!=null){
			unregisterReceiver(mKeyGaurdEventReceiver);
			mKeyGaurdEventReceiver=null;
		}
		// Ad views are destroyed only when the ads-free flag is unset and loadAd actually created
		// them.
		if(!GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(this)){
			if(null!=mAdUtility){
				mAdUtility.destroyAd();
				moPubView.destroy();
			}
		}
	}
	
	/**
	 * Non-cancelable warning with three choices: "Don't show again!" marks the config reported at
	 * once, the report button marks it only if the mail chooser returns RESULT_OK, and "Let me
	 * check first" just dismisses, so the warning comes back on the next onCreate.
	 */
	private void showScreenNotSupportedDialog() {
		
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("Warning!");
		dialog.setMessage("New device configuration!\nGame may not support this screen resolution now!\nHow would you like to proceed?");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Don't show again!", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// mark that this screen size is reported
				ScreenDimensionChecker.setUnsupportedConfigReported();
				dialog.dismiss();
			}
		});
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Report to developer", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				sendReportToDeveloper();
				dialog.dismiss();
			}
		});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Let me check first", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Because the dialog is not cancelable, Back would otherwise do nothing; this consumes
		// Back and dismisses without marking the config reported.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean isConsumed = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					isConsumed = true;
					dialog.dismiss();
					break;
				default:
					break;
				}
				return isConsumed;
			}
		});
		dialog.show();
	}


	// To send configuration report to developer as email
	private void sendReportToDeveloper(){
		Intent sendReportIntent = new Intent(Intent.ACTION_SEND);
		sendReportIntent.setType("text/plain");
		sendReportIntent.putExtra(android.content.Intent.EXTRA_EMAIL, ScreenDimensionChecker.getMailRecepients());
		sendReportIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ScreenDimensionChecker.getMailTitleToReport());
		sendReportIntent.putExtra(android.content.Intent.EXTRA_TEXT, ScreenDimensionChecker.getMailBodyToReport());
		// Request code 999 sends the chooser's result to the branch in onActivityResult that marks
		// the config reported.
		startActivityForResult(Intent.createChooser(sendReportIntent, "Choose email client.."), 999);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For the screen report (999), RESULT_OK thanks the user and stores the reported flag so
		// the warning dialog is not shown again.
		if(requestCode==999){
			if(resultCode==Activity.RESULT_OK){
				Toast.makeText(this, "Thank you for reporting. We will process it shortly!", Toast.LENGTH_SHORT).show();
				ScreenDimensionChecker.setUnsupportedConfigReported();
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
		// Every result, including 999 and the feedback mail's 333, is also offered to the billing
		// helper, and super receives it when the helper does not claim it; an
		// IllegalStateException from the helper is caught and printed.
		try{
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }catch (IllegalStateException e) {
			e.printStackTrace();
        }
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts as consumed; only the default branch asks super whether the key was handled.
		boolean isConsumed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			// Back stops the music rather than pausing it, then finishes the menu.
			GameFrameworkMusicPlayer.stopMusic();
			closeThisScreen();
			break;

		// With the stop-on-pause flag off, there is no break, so Home falls through to default and
		// super handles it.
		case KeyEvent.KEYCODE_HOME:
			if(GameFrameworkConfig.FLAG_STOP_APP_ON_PAUSE_ENABLED){
				// DEV_NOTES: You must take care of other resources also if you want to close the game on pause
				closeThisScreen();
				break;
			}
			// otherwise handled like any other key
		default:
			isConsumed = super.onKeyDown(keyCode, event);
			break;
		}
		return isConsumed;
	}

	private void closeThisScreen() {
		finish();
	}

	/**
	 * This method is to initialize all the views
	 */
	private void initViews(){
		mButtonPlay	= (Button) findViewById(R.id.btn_menu_play);
		mButtonHelp = (Button) findViewById(R.id.btn_menu_help);
		mButtonCreditsOrAboutUs = (Button) findViewById(R.id.btn_menu_credits_or_aboutus);
		mButtonSound = (Button) findViewById(R.id.btn_sound);
		mButtonRemoveAds = (Button) findViewById(R.id.btn_remove_ads);
		mImageViewGameName = (ImageView) findViewById(R.id.iv_game_name);
		// The title image and play button get layout params computed for the current orientation;
		// the other buttons keep their layout values.
		mImageViewGameName.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForGameName(ScreenDimensionChecker.isInLandscapeMode(this)));
		mButtonMoreGames = (Button) findViewById(R.id.btn_more_games);
		mButtonMail = (Button) findViewById(R.id.btn_mail);
		mButtonPlay.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForPlayBtn(ScreenDimensionChecker.isInLandscapeMode(this)));
	}

	/**
	 * This method is to configure all the views which are initialized
	 */
	private void configureInitializedViews(){
		if(GameFrameworkConfig.FLAG_RESUME_GAME_FEATURE_ENABLED){
		}
		
		// Turn on or off the visibility of the home screen buttons according to the flags configured.
		if(GameFrameworkConfig.FLAG_HELP_SCREEN_ENABLED){
			mButtonHelp.setVisibility(View.VISIBLE);
		}else{
			mButtonHelp.setVisibility(View.GONE);
		}
		if(GameFrameworkConfig.FLAG_CREDITS_OR_ABOUT_SCREEN_ENABLED){
			mButtonCreditsOrAboutUs.setVisibility(View.VISIBLE);
		}else{
			mButtonCreditsOrAboutUs.setVisibility(View.GONE);
		}
		if (GameFrameworkConfig.FLAG_MORE_GAMES_BUTTON_ENABLED) {
			mButtonMoreGames.setVisibility(View.VISIBLE);
		}else{
			mButtonMoreGames.setVisibility(View.GONE);
		}
		if(GameFrameworkConfig.FLAG_SOUND_FEATURE_ENABLED){
			mButtonSound.setVisibility(View.VISIBLE);
		}else{
			mButtonSound.setVisibility(View.GONE);
		}

	}

	/**
	 * This method is to scale each button according to the view parameters<br>
	 */
	private void scaleInitializedViews(){
		// Each menu button gets params for the current orientation, and the more-games button uses
		// its own getter.
		mButtonPlay.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForMenuButton(ScreenDimensionChecker.isInLandscapeMode(this)));
		mButtonHelp.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForMenuButton(ScreenDimensionChecker.isInLandscapeMode(this)));
		mButtonCreditsOrAboutUs.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForMenuButton(ScreenDimensionChecker.isInLandscapeMode(this)));
		mButtonSound.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForMenuButton(ScreenDimensionChecker.isInLandscapeMode(this)));
		mButtonRemoveAds.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForMenuButton(ScreenDimensionChecker.isInLandscapeMode(this)));
		mButtonMoreGames.setLayoutParams(GameFrameworkPortingConfig.getLayoutParamForMoreGamesButton(ScreenDimensionChecker.isInLandscapeMode(this)));
	}

	/**
	 * This method is to attach the Listener for each of the initialized Views.
	 */
	private void setListenersForInitializedViews(){
		// Each button gets its own inner listener class that only forwards to a handler method.
		mButtonPlay.setOnClickListener(new MyClickListenerForPlayButton());
		mButtonHelp.setOnClickListener(new MyClickListenerForHelpButton());
		mButtonCreditsOrAboutUs.setOnClickListener(new MyClickListenerForCreditsAndAboutUsButton());
		mButtonSound.setOnClickListener(new MyClickListenerForSoundButton());
		mButtonRemoveAds.setOnClickListener(new MyClickListenerForRemoveAdsButton());
		mButtonMoreGames.setOnClickListener(new MyClickListenerForMoreGamesButton());
		mButtonMail.setOnClickListener(new MyClickListenerForMailButton());		
	}

	/**
	 * To send feedback to developer
	 */
	private void sendFeedbackToDeveloper(){
		// Same mail setup as the screen report but with no body and request code 333, which
		// onActivityResult passes only to the billing helper and super.
		Intent sendReportIntent = new Intent(Intent.ACTION_SEND);
		sendReportIntent.setType("text/plain");
		sendReportIntent.putExtra(android.content.Intent.EXTRA_EMAIL, ScreenDimensionChecker.getMailRecepients());
		sendReportIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ScreenDimensionChecker.getFeedbackMailTitleToReport());
		startActivityForResult(Intent.createChooser(sendReportIntent, "Choose email client.."), 333);
	}
	private void handleClickOnPlayButton(){
		// Clears both resume flags in preferences before starting Mastermind, and finish() removes
		// the menu, so Back from the game will not find it underneath.
		GameFrameworkPrefGeneral.setGameIsResuming(this, Boolean.FALSE);
		GameFrameworkPrefGeneral.setGameCanResume(this, Boolean.FALSE);
		Intent intent = new Intent(this, Mastermind.class);
		startActivity(intent);
		finish();
	}
	private void handleClickOnResumeButton(){
		// Sets only the is-resuming flag and leaves can-resume as stored.
		GameFrameworkPrefGeneral.setGameIsResuming(this, Boolean.TRUE);
		Intent intent = new Intent(this, Mastermind.class);
		startActivity(intent);
		finish();
	}
	private void handleClickOnHelpButton(){
		// Like the other navigation handlers, it finishes the menu after starting the next screen.
		Intent intent = new Intent(this, HelpScreen.class);
		startActivity(intent);
		finish();
	}
	private void handleClickOnScoreButton(){
		Intent intent = new Intent(this, ScoreScreen.class);
		startActivity(intent);
		finish();
	}
	private void handleClickOnCreditsAndAboutUsButton(){
		Intent intent = new Intent(this, CreditsAndAboutUsScreen.class);
		startActivity(intent);
		finish();
	}
	private void handleClickOnMusicButton(){
		// Toggles the stored mute flag, then updateSoundButtonState reads it back. Example: stored
		// true becomes false, which shows the sound_on icon and calls playMusic.
		if(GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(this)){
			GameFrameworkPrefGeneral.setMusicMute(this, Boolean.FALSE);
		}
		else{
			GameFrameworkPrefGeneral.setMusicMute(this, Boolean.TRUE);
		}
		updateSoundButtonState();
	}
	
	/**
	 * Brings the icon and playback in line with the stored mute flag; runs after each toggle and
	 * from handleResume.
	 */
	private void updateSoundButtonState(){
		if(GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(this)){
			mButtonSound.setBackgroundResource(R.drawable.sound_off);
			GameFrameworkMusicPlayer.pauseMusic();
			
		}
		else{
			mButtonSound.setBackgroundResource(R.drawable.sound_on);
			GameFrameworkMusicPlayer.playMusic(this);
		}
	}

	//#########################  Click Listeners Starts #############################################
	private class MyClickListenerForPlayButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			handleClickOnPlayButton();
		}
	}
	private class MyClickListenerForResumeButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			handleClickOnResumeButton();
		}
	}
	private class MyClickListenerForHelpButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			handleClickOnHelpButton();
		}
	}
	
	private class MyClickListenerForScoreButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			handleClickOnScoreButton();
		}
	}
	private class MyClickListenerForCreditsAndAboutUsButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			handleClickOnCreditsAndAboutUsButton();
		}
	}
	private class MyClickListenerForSoundButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			handleClickOnMusicButton();	
		}
	}
	private class MyClickListenerForRemoveAdsButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// This product id must match the one checked in both the purchase callback and the
			// inventory query, or a completed purchase will not set the ads-free flag.
			initiatePurchase("com.talrovik.decodeletters.adsfree");
		}
	}
	private class MyClickListenerForMoreGamesButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The target URL comes from MoreGamesInterface, which onResume initializes each time.
			Intent intentMoreApps = new Intent(Intent.ACTION_VIEW,
					Uri.parse(MoreGamesInterface.getMoreGamesTargetUrl(MenuScreen.this)));
			startActivity(intentMoreApps);			
		}
	}
	private class MyClickListenerForMailButton implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			sendFeedbackToDeveloper();
		}
	}
	//######################  CAll Backs Starts #########################################################
	@Override
	public void onScreenOn() {

	}

	@Override
	public void onScreenOff() {
	}

	@Override
	public void onScreenUnlocked() {
		if(mIsResumed){
			handleResume();
		}
	}
	
	private void handleResume(){
		// Re-inits the player on each resume or unlock, plays unless muted, then syncs the sound
		// icon to the mute flag.
		GameFrameworkMusicPlayer.init(this);
		if(!GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(this)){
			GameFrameworkMusicPlayer.playMusic(this);
		}
		updateSoundButtonState();
	}	
	


    /**
     * Sets up in-app billing and restores an earlier ads-free purchase
     */
    private void setUpIabHelper() {

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        try{
            // On a failed setup, a toast shows its response code. On success, the inventory is
            // queried only while the ads-free flag is unset, so an earlier purchase found there
            // restores the flag and hides the ads.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result)
            {
                if (!result.isSuccess()) {
                    showResponse(result.getResponse());
                } else if (!GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(MenuScreen.this)) {
                    try {
                        mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                if (result.isFailure()) {
                                    showResponse(result.getResponse());
                                } else {
                                    Purchase mPurchaseRemoveAds = inventory.getPurchase("com.talrovik.decodeletters.adsfree");
                                    // Needs both a non-null purchase and a case-insensitive SKU
                                    // match before the flag is stored.
                                    if((mPurchaseRemoveAds!=null) && (mPurchaseRemoveAds.getSku().equalsIgnoreCase("com.talrovik.decodeletters.adsfree")))  {
                                        GameFrameworkPrefInApp.setAdsFreeVersionPurached(MenuScreen.this,true);
                                        updateUi();
                                    }
                                }
                            }
                        });
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        // If another async billing call is in progress, the query is not started;
                        // the trace is printed and the restore is skipped for this launch.
                        e.printStackTrace();
                    }
                }
            }

        });
        }catch(IllegalStateException illegalStateException){
            illegalStateException.printStackTrace();
        }
    }


        private void initiatePurchase(String item){
        	try {
                try{
                    // Request code 10001 brings the result back through onActivityResult into
                    // mHelper.handleActivityResult, which then calls this listener.
                    mHelper.launchPurchaseFlow(this, item, 10001,new IabHelper.OnIabPurchaseFinishedListener() {
                        public void onIabPurchaseFinished(IabResult result, Purchase info) {
                            if (result.isFailure()) {
                                // Handle error
                                showResponse(result.getResponse());

                            } else if (info.getSku().equals("com.talrovik.decodeletters.adsfree")) {
                                // On success the OK code shows the purchase-successful toast, then
                                // the flag is stored and updateUi hides the ads and the button.
                                showResponse(result.getResponse());
                                GameFrameworkPrefInApp.setAdsFreeVersionPurached(MenuScreen.this,true);
                                updateUi();

                            }
                        }
                    });}catch(IabHelper.IabAsyncInProgressException e){
                    // If another billing call is in progress, the tap has no effect apart from the
                    // printed trace.
                    e.printStackTrace();
                }
    		} catch (IllegalStateException illegalStateException) {
    			illegalStateException.printStackTrace();
    		}
        }
        

        /**
         * Public, and also called from the billing callbacks. With the flag unset it runs loadAd
         * again; with it set it destroys any ad, makes the holder INVISIBLE (it keeps its space)
         * and makes the remove-ads button GONE.
         */
        public void updateUi()
        {
        	Log.d("tag","GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(MenuScreen.this):"+GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(MenuScreen.this));
            if (!GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(MenuScreen.this)) {
                loadAd();
            } else {
                if(null!=mAdUtility)
                    mAdUtility.destroyAd();
                mStartAppHolder.setVisibility(View.INVISIBLE);
                mButtonRemoveAds.setVisibility(View.GONE);
            }
        }

        /**
         * Maps a billing response code to a toast, and codes that match no branch show nothing.
         * Example: a cancel reported as BILLING_RESPONSE_RESULT_USER_CANCELED or as
         * IABHELPER_USER_CANCELLED gets its own string in each case.
         */
        private void showResponse(int responseCode){
    		int mResCode = responseCode;
            if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_OK){
                alert(getResources().getString(R.string.purchase_successful));
            }
            else if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED){
                alert(getResources().getString(R.string.user_cancelled));

            }
            else if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE){
                alert(getResources().getString(R.string.billing_not_supported));

            }
            else if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE){
                alert(getResources().getString(R.string.requested_item_not_available));

            }
            else if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR){
               alert(getResources().getString(R.string.developer_eror));

            }
            else if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_ERROR){
                alert(getResources().getString(R.string.result_error));

            }
            else if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED){

              alert(getResources().getString(R.string.item_already_purchased));
            }
            else if (mResCode == IabHelper.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED){

                alert(getResources().getString(R.string.item_not_available_for_purchase));
            }
            else if (mResCode == IabHelper.IABHELPER_ERROR_BASE){

                alert(getResources().getString(R.string._1000_error_base));
            }
            else if (mResCode == IabHelper.IABHELPER_REMOTE_EXCEPTION){
                alert(getResources().getString(R.string._1001_remote_exception));

            }
            else if (mResCode == IabHelper.IABHELPER_BAD_RESPONSE){

                alert(getResources().getString(R.string._1002_bad_response));
            }
            else if (mResCode == IabHelper.IABHELPER_VERIFICATION_FAILED){
                alert(getResources().getString(R.string._1003_verification_failed));
            }
            else if (mResCode == IabHelper.IABHELPER_SEND_INTENT_FAILED){
                alert(getResources().getString(R.string._1004_send_intent_failed));

            }
            else if (mResCode == IabHelper.IABHELPER_USER_CANCELLED){
                alert(getResources().getString(R.string._1005_user_Cancelled));

            }
            else if (mResCode == IabHelper.IABHELPER_UNKNOWN_PURCHASE_RESPONSE){
                alert(getResources().getString(R.string._1006_unkonown_purchase_response));

            }
            else if (mResCode == IabHelper.IABHELPER_MISSING_TOKEN){
                alert(getResources().getString(R.string._1007_missing_token));

            }

            else if (mResCode == IabHelper.IABHELPER_UNKNOWN_ERROR){
                alert(getResources().getString(R.string._1008_unknown_error));

            }
            else if (mResCode == 100){
                alert(getResources().getString(R.string._100_no_internet));

            }
        }

        private void alert(String message){
        	// A long toast, so billing messages stay on screen longer than the short report
        	// thank-you.
        	Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    	}
}
