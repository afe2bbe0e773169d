/*
 * Tracks campaign progress in the levels preference file: a current chapter, a current level, one
 * boolean per unlocked chapter and one per unlocked chapter-level pair. Chapter and level limits
 * come from GameFrameworkConstants.GAME_CHAPTER_LEVEL_ARRAY, where entry i is the level count of
 * chapter i + 1; with entries {10, 12}, chapter 2 has 12 levels, while chapter 0 or 3 gives -1.
 * The setters write with commit, and the getters fall back to defaults for keys that were never
 * written, so a fresh install reports chapter 1, level 1 and nothing unlocked. None of the setters
 * checks ranges, so numbers must be checked against the two maximum methods before they are
 * stored.
 */
package com.oblatro.gameframework.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblatro.gameframework.constants.GameFrameworkConstants;

/*
 * This class provide utilities related to unlocking the chapters and levels. 
 */
public final class GameFrameworkPrefForChaptersAndLevels
{

    /**
     * Call this method to get the maximum chapter how many are allowed for this
     * game.
     * 
     * @return
     */
    public static int getMaximumChapterSupported()
    {
        // This will help us in finding how many chapters are supported by the
        // game
        return GameFrameworkConstants.GAME_CHAPTER_LEVEL_ARRAY.length;
    }

    /**
     * Call this method to get the maximum level supported by a particular
     * chapter, The chapter number should be greater than 0 and it should
     * support of game.
     * 
     * @param chapter
     *            number for which the level we wants to get.
     * @return Maximum Level supported by that particular chapter.
     * @see getMaximumChapterSupported, method help you to know the maximum
     *      chapter supported by game.
     */
    public static int getMaximumLevelSupportedByThisChapter(int chapter)
    {
        // This will help us in finding maximum levels supported by chapter
        return (chapter > 0 && chapter <= getMaximumChapterSupported()) ? GameFrameworkConstants.GAME_CHAPTER_LEVEL_ARRAY[chapter - 1] : -1;

    }

    /**
     * Call this method to set the chapter as current chapter.
     * 
     * @param context
     *            Pass the current context of the application.
     * @param chapter
     *            chapter No which should be set as current chapter.
     */
    public static void setCurrentChapter(Context context, int chapter)
    {
        // storing the current chapter number
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        // If the preferences object or the editor is null, the method writes nothing and reports
        // nothing.
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                sharedPrefEditor.putInt(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_CURRENT_CHAPTER, chapter);
                // commit writes to disk before it returns; its boolean result is ignored, so a
                // failed write goes unreported.
                sharedPrefEditor.commit();
            }
        }

    }

    /**
     * Call this method to get the current chapter number, game is comprised of
     * different chapter which has different levels, this method will help us to
     * get the current chapter number so that we can start next chapter when
     * previous one is completed.
     * 
     * @param context
     *            Pass the context of the application.
     * @return Current chapter number for the game.
     */
    public static int getCurrentChapter(Context context)
    {
        // getting the current chapter number.
        int currentChapter = 1;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // The default of 1 covers a fresh install; the stored value is not checked against
            // getMaximumChapterSupported, so an out-of-range chapter comes back as it was stored.
            currentChapter = sharedPref.getInt(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_CURRENT_CHAPTER, 1);
        }

        // The result is 1 when the preferences object is null, because the local keeps its
        // starting value.
        return currentChapter;

    }

    /**
     * Call this method when a particular chapter should be unlocked. This
     * method will unlock the chapter by storing a set of boolean that chapter
     * which is passed to this method is unlocked.
     * 
     * @param context
     *            Pass the current context of the application.
     * @param chapter
     *            which chapter should be unlocked.
     * @see getIsChapterUnlocked, method will be used for checking the
     *      particular chapter is unlocked or not.
     */
    public static void setChapterUnlocked(Context context, int chapter)
    {

        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                // The key is the prefix plus the chapter number, so chapter 2 writes
                // is_unlocked_chapter_2 = true; only true is ever written, so nothing in this
                // class locks a chapter again.
                sharedPrefEditor.putBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_UNLOCKED_CHAPTER + chapter, true);
                // Calling this twice for the same chapter only rewrites the same true value.
                sharedPrefEditor.commit();
            }
        }

    }

    /**
     * Call this method when you want to know whether a particular chapter is
     * unlocked or not. False will return if chapter is not unlocked.
     * 
     * @param context
     *            Pass the current context of the application.
     * @param chapter
     *            which chapter want to check for the unlocking.
     * @return true if chapter is unlocked, false otherwise.
     */
    public static boolean getIsChapterUnlocked(Context context, int chapter)
    {

        // Starting at false means a null preferences object also reports the chapter as locked.
        boolean isChapterUnlocked = false;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // A chapter never passed to setChapterUnlocked reads false, and that includes chapter
            // 1 unless it is unlocked explicitly.
            isChapterUnlocked = sharedPref.getBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_UNLOCKED_CHAPTER + chapter, false);
        }

        return isChapterUnlocked;

    }

    /**
     * Call this method to set any level which you want to mark it as current
     * level.
     * 
     * @param context
     *            Pass the current context of the application.
     * @param level
     *            which level should be marked as current level.
     */
    public static void setCurrentLevel(Context context, int level)
    {
        // storing the current level number
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                // Stored apart from the current chapter, so changing chapters leaves this value as
                // it was; moving to a new chapter needs this setter called as well.
                sharedPrefEditor.putInt(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_CURRENT_LEVEL, level);
                sharedPrefEditor.commit();
            }
        }

    }

    /**
     * Call this method to get the current level number, game is comprised of
     * different levels, this method will help us to get the current level
     * number so that we can start next level when previous one is completed or
     * when resumed.
     * 
     * @param context
     *            Pass the context of the application.
     * @return Current level number for the game.
     */
    public static int getCurrentLevel(Context context)
    {

        // getting the current level number.
        int currentLevel = 1;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // The default of 1 on a fresh install matches getCurrentChapter; the value is not
            // checked against getMaximumLevelSupportedByThisChapter.
            currentLevel = sharedPref.getInt(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_CURRENT_LEVEL, 1);
        }

        return currentLevel;

    }

    /**
     * Call this method when a particular level should be unlocked. Here you
     * have to pass the chapter too in which this particular level is present.
     * This method will unlock the level by storing a set of boolean that level
     * which is passed to this method is unlocked.
     * 
     * @param context
     *            Pass the current context of the application.
     * @param chapter
     *            which contains the level.
     * @param level
     *            which level should be unlocked.
     * @see getIsLevelUnlocked, to check whether a particular level is unlocked
     *      or not.
     */
    public static void setLevelUnlocked(Context context, int chapter, int level)
    {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                // The key joins chapter and level with an underscore, so chapter 2 level 5 gives
                // is_unlocked_level_2_5; the separator keeps chapter 1 level 12 (1_12) apart from
                // chapter 11 level 2 (11_2).
                sharedPrefEditor.putBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_UNLOCKED_LEVEL + chapter + "_" + level, true);
                sharedPrefEditor.commit();
            }
        }

    }

    /**
     * Call this method when you want to know whether a particular level is
     * unlocked or not. False will return if level is not unlocked.
     * 
     * @param context
     *            Pass the current context of the application.
     * @param chapter
     *            which contains the level.
     * @param level
     *            which level want to check for the unlocking.
     * @return true if level is unlocked, false otherwise.
     */
    public static boolean getIsLevelUnlocked(Context context, int chapter, int level)
    {
        boolean isLevelUnlocked = false;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_LEVELS, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // This key has to be built exactly as in setLevelUnlocked, or reads miss earlier
            // writes; pairs never set read false.
            isLevelUnlocked = sharedPref.getBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_UNLOCKED_LEVEL + chapter + "_" + level, false);
        }

        return isLevelUnlocked;
    }

}
