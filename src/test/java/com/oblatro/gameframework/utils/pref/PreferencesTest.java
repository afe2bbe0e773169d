/*
 * Checks the chapter, level and score preference helpers against the application context; chapter
 * and level counts come from GAME_CHAPTER_LEVEL_ARRAY, { 10, 12 }.
 */
package com.oblatro.gameframework.utils.pref;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void chaptersAndLevelsComeFromTheArrayAndUnlockApart() {
		// Two entries give two chapters; chapter 2 reads entry 1, which holds 12 levels.
		assertEquals(2, GameFrameworkPrefForChaptersAndLevels.getMaximumChapterSupported());
		assertEquals(12, GameFrameworkPrefForChaptersAndLevels.getMaximumLevelSupportedByThisChapter(2));
		// Chapters are numbered from 1, so 0 and 3 fall outside the two entries and give -1.
		assertEquals(-1, GameFrameworkPrefForChaptersAndLevels.getMaximumLevelSupportedByThisChapter(0));
		assertEquals(-1, GameFrameworkPrefForChaptersAndLevels.getMaximumLevelSupportedByThisChapter(3));

		assertEquals(1, GameFrameworkPrefForChaptersAndLevels.getCurrentChapter(context));
		assertEquals(1, GameFrameworkPrefForChaptersAndLevels.getCurrentLevel(context));
		// Before any write, the current chapter and level read as 1, yet chapter 1 and its level 1
		// are both locked.
		assertFalse(GameFrameworkPrefForChaptersAndLevels.getIsChapterUnlocked(context, 1));
		assertFalse(GameFrameworkPrefForChaptersAndLevels.getIsLevelUnlocked(context, 1, 1));

		GameFrameworkPrefForChaptersAndLevels.setCurrentChapter(context, 2);
		GameFrameworkPrefForChaptersAndLevels.setCurrentLevel(context, 5);
		GameFrameworkPrefForChaptersAndLevels.setChapterUnlocked(context, 2);
		GameFrameworkPrefForChaptersAndLevels.setLevelUnlocked(context, 1, 12);
		assertEquals(2, GameFrameworkPrefForChaptersAndLevels.getCurrentChapter(context));
		assertEquals(5, GameFrameworkPrefForChaptersAndLevels.getCurrentLevel(context));
		assertTrue(GameFrameworkPrefForChaptersAndLevels.getIsChapterUnlocked(context, 2));
		// Unlocking chapter 2 unlocks that chapter only.
		assertFalse(GameFrameworkPrefForChaptersAndLevels.getIsChapterUnlocked(context, 1));
		assertTrue(GameFrameworkPrefForChaptersAndLevels.getIsLevelUnlocked(context, 1, 12));
		// Level unlocks are keyed by chapter and level together, so (11, 2) is separate from (1,
		// 12).
		assertFalse(GameFrameworkPrefForChaptersAndLevels.getIsLevelUnlocked(context, 11, 2));
	}

	@Test
	public void scoreReadsBackOnlyForTheSameAttribute() {
		// -1 means no score is stored for that key.
		assertEquals(-1, GameFrameworkPrefForScore.getScore(context, "bob", 2, 5, "bonus"));
		GameFrameworkPrefForScore.setScore(context, "bob", 2, 5, "bonus", 30);
		assertEquals(30, GameFrameworkPrefForScore.getScore(context, "bob", 2, 5, "bonus"));
		// Player, chapter, level and attribute together form the key, and the attribute is
		// case-sensitive, so "Bonus" does not find the "bonus" score.
		assertEquals(-1, GameFrameworkPrefForScore.getScore(context, "bob", 2, 5, "Bonus"));
		assertEquals(-1, GameFrameworkPrefForScore.getScore(context, "bob", 2, 5, "time"));
		assertEquals(-1, GameFrameworkPrefForScore.getScore(context, "ann", 2, 5, "bonus"));
	}
}
