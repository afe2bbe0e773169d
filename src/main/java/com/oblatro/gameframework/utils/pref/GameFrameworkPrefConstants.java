/*
 * Holds the preference file names and keys shared by the pref helper classes; the class is
 * package-private, so only code in this package reads them. Each file groups related keys: general
 * holds the screen lock and music flags, levels holds chapter and level progress, and the rest
 * hold scores, the in-app purchase flag and the two game resume flags.
 */
package com.oblatro.gameframework.utils.pref;

/*
 * This class contains the constants which should be used for maintaining SharedPreferences related stuff in the device.
 */
final class GameFrameworkPrefConstants
{

    /**
     * Name of the shared preferences for general.
     */

    public static final String SHARED_PREF_NAME_FOR_GENERAL = "game_framework";
    /**
     * The levels file holds the current chapter, the current level and every unlocked flag; the
     * unlock prefixes below get numbers appended, so chapter 3 becomes is_unlocked_chapter_3.
     */
    public static final String SHARED_PREF_NAME_FOR_LEVELS = "game_level";
    public static final String SHARED_PREF_NAME_FOR_SCORES = "game_score";
    public static final String SHARED_PREF_NAME_FOR_INAPP = "in_app";
    /**
     * Only the can-resume and is-resuming keys are written to this file.
     */
    public static final String SHARED_PREF_NAME_FOR_GAME_RESUME = "game_resume";

    

    /**
     * Preferenc Key: is music muted Default: FALSE.
     */
    public static final String SHARED_PREF_KEY_FOR_IS_MUSIC_MUTED = "music_should_play";
    
    
    /**
     * Preferenc Key: can be resume the game Default: FALSE.
     */
    public static final String SHARED_PREF_KEY_FOR_CAN_GAME_RESUME = "can_game_resume";
    /**
     * Preferenc Key: is game resuming Default: FALSE.
     */
    public static final String SHARED_PREF_KEY_FOR_IS_GAME_RESUMING = "is_game_resuming";
    

    
    
    /**
     * Preferenc Key that indicates that is Screen Locked Default: FALSE.
     */
    public static final String SHARED_PREF_KEY_FOR_IS_SCREEN_LOCKED = "is_screen_locked";
    
    
    /**
     * General SharedPrefKey for getting which chapter is unlocked. Default:
     * FALSE
     */
    public static final String SHARED_PREF_KEY_FOR_IS_UNLOCKED_CHAPTER = "is_unlocked_chapter_";
    
    /**
     * General SharedPrefKey for getting which level is unlocked. Default: FALSE
     */
    public static final String SHARED_PREF_KEY_FOR_IS_UNLOCKED_LEVEL = "is_unlocked_level_";

    /**
     * General SharedPrefKey for getting which is current chapter, by default it
     * will be 1st.
     */
    public static final String SHARED_PREF_KEY_FOR_CURRENT_CHAPTER = "current_chapter";

    /**
     * General SharedPrefKey for getting which is the current level, by default
     * its 1st.
     */
    public static final String SHARED_PREF_KEY_FOR_CURRENT_LEVEL = "current_level";
    
    /**
     * Written to the in_app file by GameFrameworkPrefInApp; when the key is absent it reads as
     * false.
     */
    public static final String SHARED_PREF_KEY_FOR_IS_ADS_FREE_VERSION_PURCHASED= "is_ads_free_version_purcahsed";
    
    
    /**
     * MessageFormat template with user, chapter, level and attribute in slots 0 to 3, filled by
     * the varargs getFormatedScoreKey; for example, bob, 2, 5, bonus gives
     * score_of_user_bob_chapter_2_level_5_attribute_bonus.
     */
    public static final String SHARED_PREF_KEY_SCORE_KEY_FORMAT = "score_of_user_{0}_chapter_{1}_level_{2}_attribute_{3}";//<username><chapter><level>_attribute
    
}
