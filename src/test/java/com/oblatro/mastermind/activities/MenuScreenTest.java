/*
 * Robolectric tests of the main menu: the screens, browser and mail its buttons start, the sound
 * toggle and its saved mute flag, the purchase path when billing is unavailable, the timed showing
 * of the ad holder, the screen size warning dialog, and the handling of screen lock broadcasts.
 * Most tests build a fresh menu with startMenu and read results from shadows: the next started
 * activity or activity for result, the latest toast and the latest alert dialog. Timing tests wait
 * on real time through waitFor and compare elapsed milliseconds, so each takes several seconds.
 * The warning tests depend on the default test screen not being the 320dp by 480dp one that
 * standardScreenShowsNoWarning sets by qualifier.
 */
package com.oblatro.mastermind.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.oblatro.gameframework.config.ScreenDimensionChecker;
import com.oblatro.gameframework.music.GameFrameworkMusicPlayer;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefInApp;
import com.talrovik.decodeletters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest extends GameTestSupport {

	private static MenuScreen startMenu() {
		return Robolectric.buildActivity(MenuScreen.class).setup().get();
	}

	private static int soundBackground(MenuScreen menu) {
		return shadowOf(menu.findViewById(R.id.btn_sound).getBackground()).getCreatedFromResId();
	}

	/** The ACTION_SEND mail that the chooser started for a result offers. */
	private static Intent startedMail(Activity activity, int requestCode) {
		// Mail goes out through a chooser started for a result, and the request code tells the two
		// mails apart: 333 for feedback and 999 for a configuration report, as the tests below
		// use.
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		assertEquals(requestCode, chooser.requestCode);
		// The chooser carries the ACTION_SEND intent in EXTRA_INTENT; its recipients must match
		// the list ScreenDimensionChecker gives.
		Intent mail = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(ScreenDimensionChecker.getMailRecepients(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		return mail;
	}

	@Test
	public void buttonsFollowTheFlagsAndOpenTheirScreens() {
		MenuScreen menu = startMenu();
		// Both optional buttons show with the flags as built; help then replaces the menu, and the
		// menu finishes.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_menu_help).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_more_games).getVisibility());
		menu.findViewById(R.id.btn_menu_help).performClick();
		followStartedActivity(menu, HelpScreen.class);
		assertTrue(menu.isFinishing());
		// A finishing menu is not reused, so a fresh one is built for the credits button.
		menu = startMenu();
		menu.findViewById(R.id.btn_menu_credits_or_aboutus).performClick();
		followStartedActivity(menu, CreditsAndAboutUsScreen.class);
	}

	@Test
	public void soundButtonFlipsMuteStateImageAndMusic() {
		MenuScreen menu = startMenu();
		// Music starts with the menu while the mute flag is unset; each click on the sound button
		// flips the saved flag, the button image and playback together.
		assertTrue(GameFrameworkMusicPlayer.isMusicPlaying());
		assertEquals(R.drawable.sound_on, soundBackground(menu));
		menu.findViewById(R.id.btn_sound).performClick();
		assertTrue(GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(menu));
		assertEquals(R.drawable.sound_off, soundBackground(menu));
		assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
		menu.findViewById(R.id.btn_sound).performClick();
		assertFalse(GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(menu));
		assertEquals(R.drawable.sound_on, soundBackground(menu));
		assertTrue(GameFrameworkMusicPlayer.isMusicPlaying());
	}

	@Test
	public void removeAdsEndsUnpaidWithBillingNotSupported() {
		MenuScreen menu = startMenu();
		String notSupported = menu.getString(R.string.billing_not_supported);
		// Billing setup runs when the menu starts and ends as unavailable, so a toast shows before
		// any click; reset clears it so the next toast is known to come from the button.
		assertEquals(notSupported, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		menu.findViewById(R.id.btn_remove_ads).performClick();
		assertEquals(notSupported, ShadowToast.getTextOfLatestToast());
		// A failed purchase leaves the ads-free flag false and the remove-ads button visible.
		assertFalse(GameFrameworkPrefInApp.getIsAdsFreeVersionPurchased(menu));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_remove_ads).getVisibility());
	}

	@Test
	public void adsFreeFlagHidesAdHolderAndRemoveAds() throws Exception {
		// The flag is written before the menu is built, so the menu sees it from its first start.
		GameFrameworkPrefInApp.setAdsFreeVersionPurached(RuntimeEnvironment.getApplication(), true);
		MenuScreen menu = startMenu();
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.rl_admob_layout_menu).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.btn_remove_ads).getVisibility());
		// no ad rotation runs
		assertFalse(waitFor(() -> menu.findViewById(R.id.rl_admob_layout_menu).getVisibility() == View.VISIBLE, 4500));
	}

	@Test
	public void adHolderShowsAfterFourSecondsHidesAfterEightAndStopsOnDestroy() throws Exception {
		// Time is counted from before the build; the 3900 and 7900 bounds leave 100 ms of slack
		// under the four and eight seconds in the test name.
		long start = System.currentTimeMillis();
		ActivityController<MenuScreen> controller = Robolectric.buildActivity(MenuScreen.class).setup();
		View holder = controller.get().findViewById(R.id.rl_admob_layout_menu);
		assertEquals(View.INVISIBLE, holder.getVisibility());
		assertTrue(waitFor(() -> holder.getVisibility() == View.VISIBLE, 6000));
		assertTrue(System.currentTimeMillis() - start >= 3900);
		assertTrue(waitFor(() -> holder.getVisibility() == View.INVISIBLE, 6000));
		assertTrue(System.currentTimeMillis() - start >= 7900);
		// After destroy the holder must stay hidden for 4.5 s, longer than the four seconds it
		// took to show the first time.
		controller.pause().stop().destroy();
		assertFalse(waitFor(() -> holder.getVisibility() == View.VISIBLE, 4500));
	}

	@Test
	public void moreGamesOpensTheDefaultUrlWhenNothingWasFetched() {
		MenuScreen menu = startMenu();
		menu.findViewById(R.id.btn_more_games).performClick();
		// When nothing was fetched, the more-games button opens the built-in address in an
		// ACTION_VIEW intent.
		Intent browser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.gamestudio.example/ftp/moregames/apps/html/index.html", browser.getDataString());
	}

	@Test
	public void mailOffersFeedbackToTheDevelopers() {
		MenuScreen menu = startMenu();
		menu.findViewById(R.id.btn_mail).performClick();
		assertEquals(ScreenDimensionChecker.getFeedbackMailTitleToReport(),
				startedMail(menu, 333).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void standardScreenShowsNoWarning() {
		// Under the 320dp by 480dp qualifier the menu finds a supported screen and opens no
		// dialog.
		startMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void otherScreenWarnsUntilDontShowAgain() {
		MenuScreen menu = startMenu();
		// The default test configuration is not the supported one, so the menu opens the Warning!
		// dialog when it starts.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Warning!", shadowOf(dialog).getTitle().toString());
		// Let me check first: closes, and the next start warns again
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// ShadowAlertDialog.reset clears the latest dialog, so the next read can only see a dialog
		// opened by the next start.
		ShadowAlertDialog.reset();
		startMenu();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button marks the configuration as reported, and once it is reported a start
		// opens no dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(ScreenDimensionChecker.isUnsupportedConfigReported());
		ShadowAlertDialog.reset();
		startMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void reportToDeveloperMailsTheConfiguration() {
		MenuScreen menu = startMenu();
		// The neutral button reports the configuration to the developers.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		Intent mail = startedMail(menu, 999);
		assertEquals(ScreenDimensionChecker.getMailTitleToReport(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail text carries the screen size, 320x470 in this test configuration; the
		// configuration counts as reported only once the mail's result arrives.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("320x470"));
		assertFalse(ScreenDimensionChecker.isUnsupportedConfigReported());
		// a sent report counts as reported
		menu.onActivityResult(999, Activity.RESULT_OK, null);
		assertTrue(ScreenDimensionChecker.isUnsupportedConfigReported());
	}

	@Test
	public void backStopsTheMusicAndCloses() {
		MenuScreen menu = startMenu();
		assertTrue(GameFrameworkMusicPlayer.isMusicPlaying());
		// Back goes straight to onKeyDown, which stops the music and finishes the menu.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void screenLockIsStoredAndUnlockResumesMusicOnlyOnAResumedScreen() {
		ActivityController<MenuScreen> controller = Robolectric.buildActivity(MenuScreen.class).setup();
		MenuScreen menu = controller.get();
		// ACTION_SCREEN_OFF sets the saved locked flag; idling the main looper lets the broadcast
		// be delivered before the check.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		assertTrue(GameFrameworkPrefGeneral.getIsScreenLocked(menu));
		// The music is paused here by the test, so a playing state after the unlock can only come
		// from the unlock resuming it.
		GameFrameworkMusicPlayer.pauseMusic();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		ShadowLooper.idleMainLooper();
		assertFalse(GameFrameworkPrefGeneral.getIsScreenLocked(menu));
		assertTrue(GameFrameworkMusicPlayer.isMusicPlaying());
		// the menu under the scores, the scores under another app: an unlock plays nothing
		controller.pause().stop();
		// Pausing and stopping both screens leaves none resumed, so the final check needs the
		// music still off after a lock and an unlock.
		Robolectric.buildActivity(ScoreScreen.class).setup().pause().stop();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		ShadowLooper.idleMainLooper();
		assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
	}
}
