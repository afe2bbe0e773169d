/*
 * Runs one game on a ten-row board. onCreate builds the peg and small-peg slots of every row once,
 * and startNewGame clears them and makes a fresh Engine. Clicks change the colours of the current
 * row in mGuesses. The check button scores that row against the Engine, then ends the game in a
 * dialog or moves on to the next row. Music starts on resume unless the screen is locked;
 * otherwise it starts from the unlock broadcast while the activity is still resumed. It is paused
 * in onPause.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talrovik.decodeletters.R;
import com.oblatro.gameframework.config.GameFrameworkConfig;
import com.oblatro.gameframework.config.ScreenDimensionChecker;
import com.oblatro.gameframework.logmanager.MyLogConfig;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;
import com.oblatro.gameframework.utils.MyBroadCastReceiverForKeyGaurdEvents;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;

/**
 * The game: ten rows to guess the Engine's secret of four colours, each row scored with black
 * (right colour, right place) and white (right colour, wrong place) small pegs.
 */
public class Mastermind extends Activity implements MyBroadCastReceiverForKeyGaurdEvents.MyKeygaurdEventCallbacks {

	private static final int TOTAL_ROWS = 10;
	private static final int COMBO_LENGTH = Engine.COMBO_LENGTH;
	/**
	 * Marks a slot with no colour yet; the first click on it gives colour 0, as -1 + 1 = 0.
	 */
	private static final int EMPTY = -1;
	/**
	 * Peg drawables in the order of Peg's colour names.
	 */
	private static final int[] PEG_DRAWABLES = { R.drawable.peg_darkblue, R.drawable.peg_darkgreen,
			R.drawable.peg_lightblue, R.drawable.peg_lightgreen, R.drawable.peg_orange, R.drawable.peg_pink,
			R.drawable.peg_yellow, R.drawable.peg_purple };
	private static final int[] PEG_SLOT_IDS = { R.id.peg_1, R.id.peg_2, R.id.peg_3, R.id.peg_4 };
	private static final int[] SMALL_PEG_SLOT_IDS = { R.id.small_peg_1, R.id.small_peg_2, R.id.small_peg_3,
			R.id.small_peg_4 };

	private MyBroadCastReceiverForKeyGaurdEvents mKeyGaurdEventReceiver;
	// True between onResume and onPause, so an unlock while in the background plays nothing.
	private boolean mIsResumed;
	private Engine mEngine;
	/**
	 * Slot views indexed [row][position], filled once by initViews and reused by every new game.
	 */
	private final PegSlot[][] mPegSlots = new PegSlot[TOTAL_ROWS][COMBO_LENGTH];
	private final SmallPegSlot[][] mSmallPegSlots = new SmallPegSlot[TOTAL_ROWS][COMBO_LENGTH];
	/**
	 * Colour index of each placed peg, or EMPTY; clicks change only row mCurrentRow, and
	 * checkCurrentRow reads only that row.
	 */
	private final int[][] mGuesses = new int[TOTAL_ROWS][COMBO_LENGTH];
	/**
	 * Row being played, from 0 to TOTAL_ROWS - 1; once the game is over it stays on the last
	 * scored row.
	 */
	private int mCurrentRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android accepts a window feature request only before the content is set, so this has to
		// stay above setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ScreenDimensionChecker's other methods rely on the values that check stores, so it runs
		// before anything else here.
		ScreenDimensionChecker.check(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mKeyGaurdEventReceiver = new MyBroadCastReceiverForKeyGaurdEvents(this, this);
		registerReceiver(mKeyGaurdEventReceiver, filter);
		setContentView(R.layout.mastermind);
		MyLogConfig.initLogger(this, GameFrameworkConfig.FLAG_LOGGING_ENABLED, getResources().getString(R.string.app_name));
		MyLogConfig.enableLoggingPermission(GameFrameworkConfig.FLAG_LOGGING_ENABLED);
		MyLogConfig.enableAllLogs();

		initViews();
		startNewGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsResumed = true;
		// While the preference says the screen is locked, music waits for onScreenUnlocked instead
		// of starting behind the lock screen.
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
		// Clearing the field after unregistering keeps this instance from unregistering the
		// receiver twice.
		if (mKeyGaurdEventReceiver != null) {
			unregisterReceiver(mKeyGaurdEventReceiver);
			mKeyGaurdEventReceiver = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goToMenu();
			// Returning true consumes the key, so the default back action does not also run after
			// goToMenu.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goToMenu() {
		startActivity(new Intent(this, MenuScreen.class));
		finish();
	}

	private void initViews() {
		LinearLayout board = (LinearLayout) findViewById(R.id.ll_board);
		for (int row = 0; row < TOTAL_ROWS; row++) {
			// The row is inflated unattached and added on the next line; its four peg and
			// small-peg ids are looked up inside this row view only.
			View rowView = getLayoutInflater().inflate(R.layout.mastermind_row, board, false);
			board.addView(rowView);
			for (int pos = 0; pos < COMBO_LENGTH; pos++) {
				mPegSlots[row][pos] = (PegSlot) rowView.findViewById(PEG_SLOT_IDS[pos]);
				// Each listener keeps its own row and position, one per slot, 40 in all.
				mPegSlots[row][pos].setOnClickListener(new MyClickListenerForPegSlot(row, pos));
				mSmallPegSlots[row][pos] = (SmallPegSlot) rowView.findViewById(SMALL_PEG_SLOT_IDS[pos]);
			}
		}
		((Button) findViewById(R.id.btn_check)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkCurrentRow();
			}
		});
	}

	private void startNewGame() {
		mEngine = new Engine();
		mCurrentRow = 0;
		for (int row = 0; row < TOTAL_ROWS; row++) {
			for (int pos = 0; pos < COMBO_LENGTH; pos++) {
				mGuesses[row][pos] = EMPTY;
				// Clearing the drawables lets "Play again" reuse the board without building the
				// views again.
				mPegSlots[row][pos].setImageDrawable(null);
				mSmallPegSlots[row][pos].setImageDrawable(null);
			}
		}
	}

	private void checkCurrentRow() {
		int[] guess = mGuesses[mCurrentRow];
		for (int pos = 0; pos < COMBO_LENGTH; pos++) {
			if (guess[pos] == EMPTY) {
				// A row with any empty slot is not scored and mCurrentRow stays, so the player can
				// finish it.
				Toast.makeText(this, "Place four pegs before checking", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Exact matches first, so a code peg counted black is never counted white as well
		mEngine.resetStates();
		// Records which positions scored black so the white pass below skips them.
		boolean[] isExact = new boolean[COMBO_LENGTH];
		int blacks = 0, whites = 0;
		for (int pos = 0; pos < COMBO_LENGTH; pos++) {
			isExact[pos] = mEngine.checkPos(guess[pos], pos);
			if (isExact[pos]) {
				blacks++;
			}
		}
		for (int pos = 0; pos < COMBO_LENGTH; pos++) {
			if (!isExact[pos] && mEngine.checkPeg(guess[pos])) {
				whites++;
			}
		}
		// Small pegs fill the leftmost slots, blacks first: with 2 blacks and 1 white, slots 0 and
		// 1 get black, slot 2 white, and slot 3 stays empty.
		for (int i = 0; i < blacks + whites; i++) {
			mSmallPegSlots[mCurrentRow][i].setImageResource(i < blacks ? R.drawable.small_black : R.drawable.small_white);
		}
		if (blacks == COMBO_LENGTH) {
			showGameOverDialog("You won!");
		} else if (mCurrentRow == TOTAL_ROWS - 1) {
			showGameOverDialog("You lost!");
		} else {
			mCurrentRow++;
		}
	}

	private void showGameOverDialog(String title) {
		StringBuilder secret = new StringBuilder();
		for (Peg peg : mEngine.getCombination()) {
			secret.append(secret.length() > 0 ? ", " : "").append(peg.getPegColor());
		}
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(title);
		dialog.setMessage("The code was: " + secret);
		// The dialog cannot be cancelled, so it can only be left through its two buttons.
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Play again", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startNewGame();
			}
		});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Menu", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				goToMenu();
			}
		});
		dialog.show();
	}

	@Override
	public void onScreenOff() {
	}

	@Override
	public void onScreenOn() {
	}

	@Override
	public void onScreenUnlocked() {
		// The unlock broadcast also arrives while this screen is paused; music restarts only if
		// the screen is still in front.
		if (mIsResumed) {
			handleResume();
		}
	}

	private void handleResume() {
		// init runs before each play, as the player plays nothing after a stop until init is
		// called again.
		GameFrameworkMusicPlayer.init(this);
		if (!GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(this)) {
			GameFrameworkMusicPlayer.playMusic(this);
		}
	}

	/**
	 * Steps the slot of the current row through the eight colours.
	 */
	private class MyClickListenerForPegSlot implements View.OnClickListener {
		private final int mRow, mPos;

		MyClickListenerForPegSlot(int row, int pos) {
			mRow = row;
			mPos = pos;
		}

		@Override
		public void onClick(View v) {
			// Clicks on any row but the one being played are ignored.
			if (mRow != mCurrentRow) {
				return;
			}
			// Steps to the next colour and wraps to 0 after the last index; from EMPTY (-1) the
			// first click gives 0.
			int colour = (mGuesses[mRow][mPos] + 1) % Engine.TOTAL_NO_PEGS;
			mGuesses[mRow][mPos] = colour;
			mPegSlots[mRow][mPos].setImageResource(PEG_DRAWABLES[colour]);
		}
	}
}
