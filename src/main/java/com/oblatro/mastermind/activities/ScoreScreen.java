/*
 * Shows one row per unlocked level of every unlocked chapter, each row holding the chapter number,
 * level number and stored score, all read from preference helpers when the activity is created.
 * onCreate makes the window fullscreen and registers a receiver for screen-on, screen-off and
 * user-present broadcasts, with this activity as its callback, before building the rows. Music
 * starts through handleResume, either from onResume when the stored screen-locked flag is clear or
 * from onScreenUnlocked while the activity is resumed. onPause pauses the music, and BACK opens
 * the menu screen and finishes.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrovik.decodeletters.R;
import com.oblatro.gameframework.config.GameFrameworkConfig;
import com.oblatro.gameframework.config.ScreenDimensionChecker;
import com.oblatro.gameframework.logmanager.MyLogConfig;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;
import com.oblatro.gameframework.utils.MyBroadCastReceiverForKeyGaurdEvents;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefForChaptersAndLevels;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefForScore;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;

public class ScoreScreen extends Activity implements MyBroadCastReceiverForKeyGaurdEvents.MyKeygaurdEventCallbacks {

	private static final String TAG = ScoreScreen.class.getSimpleName();
	private MyBroadCastReceiverForKeyGaurdEvents mKeyGaurdEventReceiver;
	// True between onResume and onPause, so an unlock while in the background plays nothing.
	private boolean mIsResumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScreenDimensionChecker.check(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Registered here and unregistered in onDestroy, so unlock events arrive over the
		// activity's whole lifetime, not only while it is resumed.
		mKeyGaurdEventReceiver = new MyBroadCastReceiverForKeyGaurdEvents(this,
				this);
		registerReceiver(mKeyGaurdEventReceiver, filter);

		setContentView(R.layout.score_screen);

		// setting up Log Manager
		MyLogConfig.initLogger(this,
				GameFrameworkConfig.FLAG_LOGGING_ENABLED,
				getResources().getString(R.string.app_name));
		MyLogConfig
				.enableLoggingPermission(GameFrameworkConfig.FLAG_LOGGING_ENABLED);
		MyLogConfig.enableAllLogs();

		initViews();
		configureInitializedViews();
		// Must follow initViews, which looks up the holder that the rows are added to.
		prepareScoreView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mIsResumed = true;
		// If the locked flag is set, music is left to onScreenUnlocked so the two paths do not
		// both start playback.
		if (!GameFrameworkPrefGeneral.getIsScreenLocked(this)) {
			handleResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsResumed = false;
		GameFrameworkMusicPlayer.pauseMusic();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field after unregistering stops a second unregister, which would throw
		// IllegalArgumentException.
		if (mKeyGaurdEventReceiver != null) {
			unregisterReceiver(mKeyGaurdEventReceiver);
			mKeyGaurdEventReceiver = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true, consuming the key, for BACK and for HOME when the stop-on-pause flag is
		// set; any other key gets the superclass result.
		boolean isDefaultActionHandled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The menu is started before this screen finishes, so leaving the score screen always
			// lands on a new menu instance.
			startScreenOnBackPress();
			closeThisScreen();
			break;
		case KeyEvent.KEYCODE_HOME:
			if (GameFrameworkConfig.FLAG_STOP_APP_ON_PAUSE_ENABLED) {
				closeThisScreen();
				break;
			}
			// falls through to the default handling
		default:
			isDefaultActionHandled = super.onKeyDown(keyCode, event);
			break;
		}

		return isDefaultActionHandled;
	}

	private void closeThisScreen() {
		finish();
	}
	/**
	 * This Method will be invoked when users press BACK button.
	 */
	private void startScreenOnBackPress() {
		Intent menuScreenIntent = new Intent(this, MenuScreen.class);
		startActivity(menuScreenIntent);
	}
	
	private LinearLayout mLlScoreLayoutHolder;
	private void initViews() {
		mLlScoreLayoutHolder=(LinearLayout)findViewById(R.id.ll_score_view_holder);
	}
	private void configureInitializedViews() {
		
	}
	/**
	 * Chapters and levels are both counted from 1, and a locked chapter skips all of its levels
	 * whatever their own flags say. For example, with 2 chapters, chapter 1 unlocked with levels 1
	 * and 2 of 3 unlocked, and chapter 2 locked, two rows are built: 1 1 score and 1 2 score.
	 */
	private void prepareScoreView(){
		// Clearing first means a repeated call rebuilds the list instead of appending duplicate
		// rows.
		if(mLlScoreLayoutHolder!=null&&mLlScoreLayoutHolder.getChildCount()>0){
			mLlScoreLayoutHolder.removeAllViews();
		}
		LinearLayout linearLayoutOfRow;
		LinearLayout.LayoutParams lpForTextView;
		TextView tvScoreChapter;
		TextView tvScoreLevel;
		TextView tvScoreValue;
		
		int maxChapters=GameFrameworkPrefForChaptersAndLevels.getMaximumChapterSupported();
		for(int i=1;i<=maxChapters;i++){
			if(GameFrameworkPrefForChaptersAndLevels.getIsChapterUnlocked(this, i)){
				int maxLevelsForCurrentChapter=GameFrameworkPrefForChaptersAndLevels.getMaximumLevelSupportedByThisChapter(i);
				for(int j=1;j<=maxLevelsForCurrentChapter;j++){
					if(GameFrameworkPrefForChaptersAndLevels.getIsLevelUnlocked(this, i, j)){
						linearLayoutOfRow=new LinearLayout(this);
						linearLayoutOfRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						linearLayoutOfRow.setOrientation(LinearLayout.HORIZONTAL);
						// Width 100 and height 40 are in pixels, and this one params object is
						// shared by all three cells of the row.
						lpForTextView=new LinearLayout.LayoutParams(100, 40);
						lpForTextView.leftMargin=10;
						tvScoreChapter=new TextView(this);
						tvScoreChapter.setLayoutParams(lpForTextView);
						tvScoreChapter.setGravity(Gravity.CENTER);
						tvScoreChapter.setText(""+i);
						tvScoreLevel=new TextView(this);
						tvScoreLevel.setLayoutParams(lpForTextView);
						tvScoreLevel.setGravity(Gravity.LEFT);
						tvScoreLevel.setText(""+j);
						tvScoreValue=new TextView(this);
						tvScoreValue.setLayoutParams(lpForTextView);
						tvScoreValue.setGravity(Gravity.LEFT);
						tvScoreValue.setText(""+GameFrameworkPrefForScore.getScore(this, null, i, j, null));
						linearLayoutOfRow.addView(tvScoreChapter);
						linearLayoutOfRow.addView(tvScoreLevel);
						linearLayoutOfRow.addView(tvScoreValue);
						mLlScoreLayoutHolder.addView(linearLayoutOfRow);
					}
				}
			}
		}
	}

	@Override
	public void onScreenOff() {
		
	}

	@Override
	public void onScreenOn() {
		
	}

	@Override
	public void onScreenUnlocked() {
		// An unlock while paused starts nothing; onResume starts the music later instead.
		if (mIsResumed) {
			handleResume();
		}
	}
	/**
	 * Called from onResume and when the screen gets unlocked. Initializes the
	 * music player and plays music unless it should be muted.
	 */
	private void handleResume() {
		GameFrameworkMusicPlayer.init(this);
		// The mute preference is read on every resume, so a change made on another screen takes
		// effect on return.
		if (!GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(this)) {
			GameFrameworkMusicPlayer.playMusic(this);
		}
	}
}
