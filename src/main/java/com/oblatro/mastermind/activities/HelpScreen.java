/*
 * Pages through help slide images from GameFrameworkConstants.HELP_SLIDES_ARRAY with Next and Prev
 * buttons, shows an ad banner unless the ad-free purchase is recorded, and plays background music
 * while visible. mIntHelpSlideIndex is the shared state: the click listeners move it,
 * loadHelpSlide draws the matching image, and evaluateControlButtons clamps it and hides whichever
 * button would leave the array. A keyguard receiver registered in onCreate and removed in
 * onDestroy holds music back until the screen is unlocked. Back, or the optional Menu button,
 * returns to MenuScreen.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrovik.decodeletters.R;
import com.oblatro.gameframework.config.GameFrameworkConfig;
import com.oblatro.gameframework.config.ScreenDimensionChecker;
import com.oblatro.gameframework.constants.GameFrameworkConstants;
import com.oblatro.gameframework.logmanager.MyLogConfig;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;
import com.oblatro.gameframework.utils.AdUtility;
import com.oblatro.gameframework.utils.MyBroadCastReceiverForKeyGaurdEvents;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefInApp;
import com.mopub.mobileads.MoPubView;

public class HelpScreen extends Activity implements MyBroadCastReceiverForKeyGaurdEvents.MyKeygaurdEventCallbacks{
	private static final String TAG = HelpScreen.class.getSimpleName();
	private AdUtility mAdUtility;
	private MyBroadCastReceiverForKeyGaurdEvents mKeyGaurdEventReceiver;
	// True between onResume and onPause, so an unlock while in the background plays nothing.
	private boolean mIsResumed;
	private RelativeLayout gameParentLayout;
	private Button mButtonNextHelp;
	private Button mButtonPrevHelp;
	private Button mButtonMenu;
	private ImageView mIvHelpSlide;
	private RelativeLayout mStartAppHolder;
	private int mIntHelpSlideIndex;
	private MoPubView moPubView;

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
		setContentView(R.layout.help_screen);
		gameParentLayout = (RelativeLayout) findViewById(R.id.help_parent);
		mStartAppHolder = (RelativeLayout) findViewById(R.id.rl_admob_layout_help);
		// With the ad-free purchase the ad holder is only hidden; otherwise loadAd fills it with
		// the AdMob banner and loads the MoPub view.
		if(GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(HelpScreen.this)){
			if(mAdUtility != null){
				mAdUtility.destroyAd();
			}
			mStartAppHolder.setVisibility(View.INVISIBLE);
		}else{
				loadAd();
		}
		MyLogConfig.initLogger(HelpScreen.this, GameFrameworkConfig.FLAG_LOGGING_ENABLED, getResources().getString(R.string.app_name));
		MyLogConfig.enableLoggingPermission(GameFrameworkConfig.FLAG_LOGGING_ENABLED);
		MyLogConfig.enableAllLogs();

		initViews();
		configureInitializedViews();

		// Starts at the first slide; evaluateControlButtons runs before the image loads, so Prev
		// is hidden from the outset.
		mIntHelpSlideIndex 	= 0;
		evaluateControlButtons();
		loadHelpSlide();
	}

	private void loadAd() {

		mAdUtility = new AdUtility(this, mStartAppHolder, AdUtility.CENTER_HORIZONTAL, AdUtility.ALIGN_PARENT_BOTTOM,true);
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
		if(!GameFrameworkPrefGeneral.getIsScreenLocked(HelpScreen.this)){
			handleResume();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		mIsResumed = false;
		// Music is paused, not stopped; handleResume starts it again on the next resume or unlock.
		GameFrameworkMusicPlayer.pauseMusic();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ad objects are released only if loadAd created them, which happens only when the ad-free
		// purchase is absent.
		if(!GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(HelpScreen.this)){
			if(mAdUtility != null){
				mAdUtility.destroyAd();
				moPubView.destroy();
			}
		}
		if(mKeyGaurdEventReceiver != null){
			unregisterReceiver(mKeyGaurdEventReceiver);
			mKeyGaurdEventReceiver = null;
		}
	}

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
		Intent menuScreenIntent	= new Intent(HelpScreen.this, MenuScreen.class);
		startActivity(menuScreenIntent);
	}

	private void initViews(){

		mButtonMenu			= (Button) findViewById(R.id.btn_back_to_menu_from_help);
		mButtonNextHelp		= (Button) findViewById(R.id.btn_next_help);
		mButtonPrevHelp		= (Button) findViewById(R.id.btn_prev_help);
		mIvHelpSlide		= (ImageView) findViewById(R.id.iv_help_slide_bg);
	}

	private void configureInitializedViews() {

		mButtonNextHelp.setOnClickListener(new MyButtonClickListenerForNextSlide());
		mButtonPrevHelp.setOnClickListener(new MyButtonClickListenerForPrevSlide());
		// The Menu button is hidden and gets no listener unless
		// FLAG_SHOW_MENU_IN_HELP_SCREEN_ENABLED is set.
		if(GameFrameworkConfig.FLAG_SHOW_MENU_IN_HELP_SCREEN_ENABLED){
			mButtonMenu.setVisibility(View.VISIBLE);
			mButtonMenu.setOnClickListener(new MyButtonClickListenerForMenu());
		}else{
			mButtonMenu.setVisibility(View.GONE);
		}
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
		GameFrameworkMusicPlayer.init(HelpScreen.this);
		if(!GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(HelpScreen.this)){
			GameFrameworkMusicPlayer.playMusic(HelpScreen.this);
		}
	}

	private class MyButtonClickListenerForMenu implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			startScreenOnBackPress();
			closeThisScreen();
		}
	}

	private class MyButtonClickListenerForNextSlide implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Advances only while a later slide exists; the buttons are re-evaluated on every
			// click, even on the last slide.
			if(mIntHelpSlideIndex < (GameFrameworkConstants.HELP_SLIDES_ARRAY.length -1)){
				mIntHelpSlideIndex++;
				loadHelpSlide();
			}
			evaluateControlButtons();
		}
	}

	private class MyButtonClickListenerForPrevSlide implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Steps back only above the first slide, then re-evaluates the buttons either way.
			if(mIntHelpSlideIndex > 0){
				mIntHelpSlideIndex--;
				loadHelpSlide();
			}
			evaluateControlButtons();
		}
	}

	/**
	 * Shows both buttons, then hides Next on the last slide and Prev on the first. With 3 slides,
	 * index 0 hides Prev, 1 shows both, and 2 hides Next; with one slide both are hidden.
	 */
	private void evaluateControlButtons() {
		mButtonNextHelp.setVisibility(View.VISIBLE);
		mButtonPrevHelp.setVisibility(View.VISIBLE);

		if(mIntHelpSlideIndex >= (GameFrameworkConstants.HELP_SLIDES_ARRAY.length-1)){
			mIntHelpSlideIndex		= (GameFrameworkConstants.HELP_SLIDES_ARRAY.length -1);
			mButtonNextHelp.setVisibility(View.GONE);
		}
		// With an empty array the first check sets the index to -1 and this one lifts it to 0,
		// leaving both buttons hidden.
		if(mIntHelpSlideIndex <= 0){
			mIntHelpSlideIndex 	= 0;
			mButtonPrevHelp.setVisibility(View.GONE);
		}
	}

	private void loadHelpSlide() {
		// An out-of-range index draws nothing; it only re-clamps the index and updates the
		// buttons.
		if(mIntHelpSlideIndex >= 0 && mIntHelpSlideIndex < GameFrameworkConstants.HELP_SLIDES_ARRAY.length){
			mIvHelpSlide.setBackgroundResource(GameFrameworkConstants.HELP_SLIDES_ARRAY[mIntHelpSlideIndex]);
		}else{
			evaluateControlButtons();
		}
	}

}
