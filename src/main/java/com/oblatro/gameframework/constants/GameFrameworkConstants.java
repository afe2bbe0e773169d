package com.oblatro.gameframework.constants;

import com.talrovik.decodeletters.R;

/**
 * Game specific constants of the framework.
 */
public final class GameFrameworkConstants {

	/**
	 * Entry i is the number of levels of chapter i + 1.
	 */
	public static final int[] GAME_CHAPTER_LEVEL_ARRAY = { 10, 12 };

	/**
	 * Drawables of the help slides, in the order the help screen shows them.
	 */
	public static final int[] HELP_SLIDES_ARRAY = { R.drawable.help_1, R.drawable.help_2, R.drawable.help_3 };
}
