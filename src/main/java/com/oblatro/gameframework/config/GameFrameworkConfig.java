/*
 * Fixed feature switches for one game, held as public static Boolean constants set at build time;
 * changing a feature means editing its value here and rebuilding.
 */
package com.oblatro.gameframework.config;

/**
 * This is the central configuration for each SPECIFIC game. This defines all configuration parameters explicitly
 */
public final class GameFrameworkConfig {
	/**
	 * Each value is one of the shared Boolean.TRUE or Boolean.FALSE objects, so it unboxes in a
	 * condition and == between two flags still compares their values.
	 */
	public static final Boolean FLAG_LOGGING_ENABLED = Boolean.FALSE;	
	public static final Boolean FLAG_STOP_APP_ON_PAUSE_ENABLED = Boolean.FALSE;
	public static final Boolean FLAG_SHOW_LEVEL_CHAPTERS_ENABLED = Boolean.TRUE;
	public static final Boolean FLAG_MORE_GAMES_BUTTON_ENABLED = Boolean.TRUE;
	public static final Boolean FLAG_CHECK_SCREEN_SUPPORT_FEATURE_ENABLED = Boolean.TRUE;	
	public static final Boolean FLAG_RESUME_GAME_FEATURE_ENABLED = Boolean.TRUE;
	public static final Boolean FLAG_HELP_SCREEN_ENABLED = Boolean.TRUE;
	public static final Boolean FLAG_SCORE_SCREEN_ENABLED = Boolean.FALSE;	
	public static final Boolean FLAG_CREDITS_OR_ABOUT_SCREEN_ENABLED = Boolean.TRUE;
        public static final Boolean FLAG_SOUND_FEATURE_ENABLED = Boolean.TRUE;
        public static final Boolean FLAG_SHOW_MENU_IN_HELP_SCREEN_ENABLED = Boolean.FALSE;
}
