/*
 * Robolectric tests of three side screens of the game: the help slideshow, the credits screen that
 * scrolls itself on a timer, and the score list built from saved unlock and score preferences.
 * Each test builds its activity through setup, then drives it with clicks or by waiting on the
 * scroll position, and checks views by id. The score test writes preferences and then builds a
 * second screen, so the rows it checks come from a fresh build.
 */
package com.oblatro.mastermind.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblatro.gameframework.constants.GameFrameworkConstants;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefForChaptersAndLevels;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefForScore;
import com.talrovik.decodeletters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpCreditsScoreTest extends GameTestSupport {

	@Test
	public void helpShowsEachSlideWithPrevAndNextHiddenAtTheEnds() {
		HelpScreen help = Robolectric.buildActivity(HelpScreen.class).setup().get();
		View next = help.findViewById(R.id.btn_next_help), prev = help.findViewById(R.id.btn_prev_help);
		int slides = GameFrameworkConstants.HELP_SLIDES_ARRAY.length;
		// performClick runs the listener even on a GONE view, so the loop's last click on the
		// hidden next button must leave the screen on slide slides - 1 for the prev click below to
		// land on slides - 2; the test needs at least two slides.
		for (int i = 0; i < slides; i++) {
			// getCreatedFromResId gives the drawable resource the background was loaded from, so
			// each slide is matched by resource id and not by pixels.
			assertEquals(GameFrameworkConstants.HELP_SLIDES_ARRAY[i],
					shadowOf(help.findViewById(R.id.iv_help_slide_bg).getBackground()).getCreatedFromResId());
			assertEquals(i == 0 ? View.GONE : View.VISIBLE, prev.getVisibility());
			assertEquals(i == slides - 1 ? View.GONE : View.VISIBLE, next.getVisibility());
			next.performClick();
		}
		prev.performClick();
		assertEquals(GameFrameworkConstants.HELP_SLIDES_ARRAY[slides - 2],
				shadowOf(help.findViewById(R.id.iv_help_slide_bg).getBackground()).getCreatedFromResId());
		pressBack(help);
	}

	/**
	 * Waits up to five seconds for the scroll to leave previous and returns the new position; the
	 * result of waitFor is ignored, so on a timeout this returns previous and the caller's
	 * comparison fails instead.
	 */
	private static int scrollAfterTicks(ScrollView view, int previous) throws InterruptedException {
		waitFor(() -> view.getScrollY() != previous, 5000);
		return view.getScrollY();
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void creditsScrollWithTheTimerWrapAtTheEndAndStopOnPause() throws Exception {
		ActivityController<CreditsAndAboutUsScreen> controller = Robolectric.buildActivity(CreditsAndAboutUsScreen.class).setup();
		CreditsAndAboutUsScreen credits = controller.get();
		ScrollView scroll = credits.findViewById(R.id.sv_credits);
		// 350 high on a 320x480 screen, over an image 500 high: 150 to scroll
		assertEquals(350, scroll.getLayoutParams().height);
		assertEquals(500, credits.findViewById(R.id.iv_credit_info).getLayoutParams().height);
		int first = scrollAfterTicks(scroll, 0);
		assertTrue(first > 0);
		assertTrue(scrollAfterTicks(scroll, first) > first);
		// mIntCurrentScroll is the activity's own counter; setting it to 150 (500 - 350) puts the
		// next ticks at the end of the range, so the loop below must see the scroll wrap to 0 and
		// not grow past 150.
		ReflectionHelpers.setField(credits, "mIntCurrentScroll", 150);
		int position = scroll.getScrollY();
		// Each pass needs the position to change; reading 0 ends the loop as expected, while a
		// position above 150 also ends it and then fails the assertion below.
		while (position != 0 && position <= 150) {
			int nextPosition = scrollAfterTicks(scroll, position);
			assertTrue(nextPosition != position);
			position = nextPosition;
		}
		assertEquals(0, position);
		// After pause no tick may move the view: the sleep gives any timer due within 200 ms time
		// to fire, and idling the main looper runs whatever it posted.
		controller.pause();
		int paused = scroll.getScrollY();
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertEquals(paused, scroll.getScrollY());
		pressBack(credits);
	}

	@Test
	public void scoresListOneRowPerUnlockedLevelOfUnlockedChapters() {
		// With no unlock preferences written, the holder gets no rows.
		ScoreScreen empty = Robolectric.buildActivity(ScoreScreen.class).setup().get();
		assertEquals(0, ((ViewGroup) empty.findViewById(R.id.ll_score_view_holder)).getChildCount());

		GameFrameworkPrefForChaptersAndLevels.setChapterUnlocked(RuntimeEnvironment.getApplication(), 1);
		GameFrameworkPrefForChaptersAndLevels.setLevelUnlocked(RuntimeEnvironment.getApplication(), 1, 1);
		GameFrameworkPrefForChaptersAndLevels.setLevelUnlocked(RuntimeEnvironment.getApplication(), 1, 2);
		// a level of a locked chapter is not listed
		GameFrameworkPrefForChaptersAndLevels.setLevelUnlocked(RuntimeEnvironment.getApplication(), 2, 1);
		// Only level 1 of chapter 1 gets a score, 42; level 2 has none, and its row shows -1
		// below.
		GameFrameworkPrefForScore.setScore(RuntimeEnvironment.getApplication(), null, 1, 1, null, 42);
		ScoreScreen scores = Robolectric.buildActivity(ScoreScreen.class).setup().get();
		ViewGroup holder = scores.findViewById(R.id.ll_score_view_holder);
		assertEquals(2, holder.getChildCount());
		// Each row holds chapter, level and score text views in that order; chapter 2 is locked,
		// so its level adds no row and the count stays at two.
		String[][] expected = { { "1", "1", "42" }, { "1", "2", "-1" } };
		for (int row = 0; row < 2; row++) {
			for (int cell = 0; cell < 3; cell++) {
				assertEquals(expected[row][cell], ((TextView) ((ViewGroup) holder.getChildAt(row)).getChildAt(cell)).getText().toString());
			}
		}
		pressBack(scores);
	}
}
