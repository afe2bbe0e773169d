/*
 * Shows the splash layout, then after 5000 ms opens the menu screen and finishes, unless BACK
 * closes it first. The delay is a Handler message, and each exit path removes the pending message.
 * When the ads-free purchase is absent, AdColony is configured and its availability changes are
 * stored in the static isAdcolonyAvail flag. onStart and onStop bracket an analytics timed event
 * named by the class, and onResume only initializes the music player.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.talrovik.decodeletters.R;
import com.oblatro.gameframework.config.GameFrameworkConfig;
import com.oblatro.gameframework.config.MoreGamesInterface;
import com.oblatro.gameframework.config.ScreenDimensionChecker;
import com.oblatro.gameframework.logmanager.MyLogConfig;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;
import com.oblatro.gameframework.utils.ADsConstants;
import com.oblatro.gameframework.utils.FlurryManager;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefInApp;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;

/**
 * Splash Screen Class for Presentation of Splash Screen in Application
 */
public class SplashActivity extends Activity implements AdColonyAdListener,
		AdColonyAdAvailabilityListener {
	private final int HANDLER_MSG_SPLASH = 999;
	private final String TAG = SplashActivity.class.getSimpleName();
	/**
	 * Created during construction on the main thread, so the delayed message is handled on the UI
	 * thread.
	 */
	private Handler mHandlerToCloseSplashScreen = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ignores any other message code; only the splash timeout moves on to the menu.
			if (msg.what == HANDLER_MSG_SPLASH) {
				startMenuScreen();
				closeSplashScreen();
			}
		}

	};
	public static AvocarrotInterstitial myAd;
	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	/**
	 * Static so other screens can read the latest AdColony availability; it stays false until the
	 * first availability callback.
	 */
	public static boolean isAdcolonyAvail;

	/**
	 * Called when activity is first created.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScreenDimensionChecker.check(this);

		if (!GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(this)) {
		}

		setContentView(R.layout.splash_screen);
		MoreGamesInterface.init(this);
		// setting up Log Manager
		MyLogConfig.initLogger(this,
				GameFrameworkConfig.FLAG_LOGGING_ENABLED,
				getResources().getString(R.string.app_name));
		MyLogConfig
				.enableLoggingPermission(GameFrameworkConfig.FLAG_LOGGING_ENABLED);
		MyLogConfig.enableAllLogs();

		// Clears any pending timeout before posting a new one, so only one 5000 ms countdown is
		// ever queued.
		initSplashCountDownTimer();

		// Adcolony
		if (!GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(this)) {
			// Configured only for users without the ads-free purchase, with the availability
			// listener added right after so changes are recorded.
			AdColony.configure(this, "version:1.7,store:google",
					ADsConstants.ADCOLONY_APP_ID, ADsConstants.ADCOLONY_ZONE_ID);
			AdColony.addAdAvailabilityListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameFrameworkMusicPlayer.init(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDefaultActionHandled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes without starting the menu, and removing the pending message stops the timer
			// from opening it later.
			closeSplashScreen();
			break;
		case KeyEvent.KEYCODE_HOME:
			if (GameFrameworkConfig.FLAG_STOP_APP_ON_PAUSE_ENABLED) {
				closeSplashScreen();
				break;
			}
			// falls through to the default handling
		default:
			isDefaultActionHandled = super.onKeyDown(keyCode, event);
			break;
		}
		return isDefaultActionHandled;
	}

	private void removeSplashHandlerMessages() {
		if (mHandlerToCloseSplashScreen.hasMessages(HANDLER_MSG_SPLASH)) {
			mHandlerToCloseSplashScreen.removeMessages(HANDLER_MSG_SPLASH);
		}
	}

	private void initSplashCountDownTimer() {
		removeSplashHandlerMessages();
		mHandlerToCloseSplashScreen.sendEmptyMessageDelayed(HANDLER_MSG_SPLASH,
				5000);
	}

	private void closeSplashScreen() {
		// Removing the message before finish keeps the handler from launching the menu after the
		// splash is gone.
		removeSplashHandlerMessages();
		finish();
	}

	private void startMenuScreen() {
		removeSplashHandlerMessages();
		Intent menuScreenIntent = new Intent(this, MenuScreen.class);
		startActivity(menuScreenIntent);
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		Log.d("TAG", "onAdColonyAdStarted");

	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {
		Log.d("TAG", "available:" + available);
		SplashActivity.isAdcolonyAvail = available;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts a timed event keyed by the class name; onStop ends it, so each visible period is
		// measured.
		FlurryManager.logTimedEventOnActivityStart(this, TAG);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryManager.endTimedEventOnActivityStop(this, TAG);
	}
}
