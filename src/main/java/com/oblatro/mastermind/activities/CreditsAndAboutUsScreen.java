/*
 * Shows a full-screen credits image inside a ScrollView that scrolls by itself, shows an ad banner
 * unless the ad-free purchase is recorded, and plays background music through
 * GameFrameworkMusicPlayer while visible. A Timer thread advances mIntCurrentScroll every 50 ms
 * and wakes mCreditTextHandler, which applies the offset on the UI thread. The timer starts in
 * onResume and is cancelled in onPause and onDestroy. A keyguard receiver registered in onCreate
 * and removed in onDestroy holds the music back until the screen is unlocked. Back returns to
 * MenuScreen.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talrovik.decodeletters.R;
import com.oblatro.gameframework.config.GameFrameworkConfig;
import com.oblatro.gameframework.config.GameFrameworkPortingConfig;
import com.oblatro.gameframework.config.ScreenDimensionChecker;
import com.oblatro.gameframework.logmanager.MyLogConfig;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;
import com.oblatro.gameframework.utils.AdUtility;
import com.oblatro.gameframework.utils.MyBroadCastReceiverForKeyGaurdEvents;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefInApp;
import com.mopub.mobileads.MoPubView;

import java.util.Timer;
import java.util.TimerTask;

public class CreditsAndAboutUsScreen extends Activity implements MyBroadCastReceiverForKeyGaurdEvents.MyKeygaurdEventCallbacks{
	private static final String TAG						= CreditsAndAboutUsScreen.class.getSimpleName();
	/**
	 * Milliseconds between scroll steps; with AMOUNT_TO_SCROLL of 5 the credits move 5 px every 50
	 * ms, about 100 px per second.
	 */
	private final int PERIOD_OF_CREDIT_SCROLL = 50;
	private final int AMOUNT_TO_SCROLL = 5;

	private MyBroadCastReceiverForKeyGaurdEvents mKeyGaurdEventReceiver;
	// True between onResume and onPause, so an unlock while in the background plays nothing.
	private boolean mIsResumed;
	private RelativeLayout gameParentLayout;
	private ImageView mIvCreditInfo;
	private AdUtility mAdUtility;
	private RelativeLayout mStartAppHolder;
	private ScrollView mScrollViewForCredits;
	/**
	 * Scroll offset written by the Timer thread and read by the handler on the UI thread; it is
	 * not reset in onPause, so scrolling continues from the same spot after a resume.
	 */
	private int mIntCurrentScroll;
	/**
	 * Largest offset before the scroll wraps back to 0, set once in configureInitializedViews.
	 */
	private int mIntMaxScroll;
	private Timer mTimerForCreditScroll;
	private MoPubView moPubView;
	/**
	 * Scrolls the credits to the position that the timer task keeps, on the UI thread.
	 */
	private final Handler mCreditTextHandler	= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mScrollViewForCredits.scrollTo(0, mIntCurrentScroll);
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The Android framework requires the no-title feature to be requested before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScreenDimensionChecker.check(this);
		// Screen on, screen off and user-present broadcasts drive the MyKeygaurdEventCallbacks
		// methods below; the receiver stays registered until onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mKeyGaurdEventReceiver = new MyBroadCastReceiverForKeyGaurdEvents(this, this);
		registerReceiver(mKeyGaurdEventReceiver, filter);
		setContentView(R.layout.credits_about_us_screen);
		gameParentLayout = (RelativeLayout) findViewById(R.id.credit_parent);
		mStartAppHolder = (RelativeLayout) findViewById(R.id.rl_admob_layout_credits);
		// With the ad-free purchase the ad holder is only hidden; otherwise loadAd fills it with
		// the AdMob banner and loads the MoPub view.
		if(GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(CreditsAndAboutUsScreen.this)){
			if(mAdUtility != null){
				mAdUtility.destroyAd();
			}
			mStartAppHolder.setVisibility(View.INVISIBLE);
		}else{
				loadAd();
		}
		MyLogConfig.initLogger(CreditsAndAboutUsScreen.this, GameFrameworkConfig.FLAG_LOGGING_ENABLED, getResources().getString(R.string.app_name));
		MyLogConfig.enableLoggingPermission(GameFrameworkConfig.FLAG_LOGGING_ENABLED);
		MyLogConfig.enableAllLogs();

		initViews();
		configureInitializedViews();
	}

	/**
	 * Creates the AdMob banner in mStartAppHolder and starts loading the MoPub view from the
	 * layout; onDestroy releases both.
	 */
	private void loadAd() {

		mAdUtility = new AdUtility(CreditsAndAboutUsScreen.this, mStartAppHolder, AdUtility.CENTER_HORIZONTAL, AdUtility.ALIGN_PARENT_BOTTOM,true);
		mAdUtility.getAdMob();
		moPubView = (MoPubView)findViewById(R.id.adview);
		moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
		moPubView.loadAd();

	}
	@Override
	protected void onResume() {
		super.onResume();
		mIsResumed = true;
		// If the screen is still locked, music waits for onScreenUnlocked, which plays it only
		// while mIsResumed is true.
		if(!GameFrameworkPrefGeneral.getIsScreenLocked(CreditsAndAboutUsScreen.this)){
			handleResume();
		}
		// Restarts scrolling each time the screen becomes visible; initTimerForCreditScroll
		// cancels any earlier timer first, so timers never stack.
		initTimerForCreditScroll();
	}


	@Override
	protected void onPause() {
		super.onPause();
		mIsResumed = false;
		GameFrameworkMusicPlayer.pauseMusic();
		// Stops the scroll timer so no messages reach the handler while the screen is hidden.
		closeTimerForCreditScroll();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mKeyGaurdEventReceiver != null){
			unregisterReceiver(mKeyGaurdEventReceiver);
			mKeyGaurdEventReceiver = null;
		}
		// Mirrors the branch in onCreate: mAdUtility and moPubView are only assigned in loadAd,
		// which runs when the ad-free purchase is absent.
		if(!GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(CreditsAndAboutUsScreen.this)){
			mAdUtility.destroyAd();
			moPubView.destroy();
		}
		closeTimerForCreditScroll();
	}


	/**
	 * Back opens MenuScreen and finishes this screen. Home finishes it only when
	 * FLAG_STOP_APP_ON_PAUSE_ENABLED is set; otherwise it falls through to default and the
	 * superclass decides.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isProcessed	= true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			startScreenOnBackPress();
			closeThisScreen();
			break;
		case KeyEvent.KEYCODE_HOME:
			if(GameFrameworkConfig.FLAG_STOP_APP_ON_PAUSE_ENABLED){
				closeThisScreen();
				break;
			}
		default:
			isProcessed	= super.onKeyDown(keyCode, event);
			break;
		}
		return isProcessed;
	}

	private void closeThisScreen(){
		finish();
	}

	private void startScreenOnBackPress(){
		Intent menuScreenIntent	= new Intent(CreditsAndAboutUsScreen.this, MenuScreen.class);
		startActivity(menuScreenIntent);
	}

	private void initViews(){
		mScrollViewForCredits = (ScrollView) findViewById(R.id.sv_credits);
		mIvCreditInfo = (ImageView) findViewById(R.id.iv_credit_info);
	}

	private void configureInitializedViews(){
		boolean isInLandScapeMode	= ScreenDimensionChecker.isInLandscapeMode(CreditsAndAboutUsScreen.this);
		LinearLayout.LayoutParams lpForCreditScrollView = GameFrameworkPortingConfig.getLayoutParamForCreditsScrollView(isInLandScapeMode);
		LinearLayout.LayoutParams lpForCreditImage = GameFrameworkPortingConfig.getLayoutParamForCreditsImageView(isInLandScapeMode);
		mScrollViewForCredits.setLayoutParams(lpForCreditScrollView);
		mIvCreditInfo.setLayoutParams(lpForCreditImage);

		// Scroll range is the image height minus the visible height; for example 1000 and 400 give
		// 600. If the image is not taller, the range is 0 or negative and every tick resets the
		// offset to 0, so the credits stay still.
		mIntMaxScroll	= lpForCreditImage.height-lpForCreditScrollView.height;

	}

	@Override
	public void onScreenOff() {}

	@Override
	public void onScreenOn() {}

	@Override
	public void onScreenUnlocked() {
		if(mIsResumed){
			handleResume();
		}
	}

	/**
	 * Initializes the shared music player and starts it unless the mute preference is set.
	 */
	private void handleResume() {
		GameFrameworkMusicPlayer.init(CreditsAndAboutUsScreen.this);
		if(!GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(CreditsAndAboutUsScreen.this)){
			GameFrameworkMusicPlayer.playMusic(CreditsAndAboutUsScreen.this);
		}
	}

	private void initTimerForCreditScroll() {
		closeTimerForCreditScroll();
		mTimerForCreditScroll = new Timer();
		mTimerForCreditScroll.schedule(new MyCrediTextTimerTask(), 0, PERIOD_OF_CREDIT_SCROLL);
	}

	private void closeTimerForCreditScroll(){
		if(mTimerForCreditScroll != null){
			mTimerForCreditScroll.cancel();
			mTimerForCreditScroll = null;
		}
	}

	/**
	 * Runs on the Timer thread, so it only messages mCreditTextHandler and does not touch the view
	 * itself.
	 */
	private class MyCrediTextTimerTask extends TimerTask{

		@Override
		public void run() {
			mCreditTextHandler.sendEmptyMessage(0);
			mIntCurrentScroll	+= AMOUNT_TO_SCROLL;
			// Wraps to the top once the offset passes the range: with mIntMaxScroll 600, tick 120
			// reaches 600 and keeps it, and tick 121 gives 605 and resets to 0.
			if(mIntCurrentScroll > mIntMaxScroll){
				mIntCurrentScroll	= 0;
			}
		}
	}
}
