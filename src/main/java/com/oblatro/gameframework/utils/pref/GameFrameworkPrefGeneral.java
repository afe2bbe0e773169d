/*
 * Keeps app-wide flags in two preference files: the screen lock and music mute flags in the
 * general file, and the two resume flags in the game resume file. Each setter writes one boolean
 * with commit and each getter reads it with a default of false, so a flag that was never written
 * reads false. MyBroadCastReceiverForKeyGaurdEvents writes the screen lock flag on screen off and
 * user present. The resume pair lets a pause or popup flow tell a later activity whether to offer
 * resuming.
 */
package com.oblatro.gameframework.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * This class provide utilities which comes under the general category i.e locked/unlocked etc.
 */
public final class GameFrameworkPrefGeneral
{

    /**
     * Call this method when screen is locked, so that your game play can pause.
     * 
     * @param context
     *            Current context of Application.
     * @param screenLocked
     *            True if screen is locked, false otherwise.
     * @see getIsScreenLocked, to know whether screen is locked or not.
     */
    public static void setScreenLocked(Context context, boolean screenLocked)
    {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GENERAL, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                sharedPrefEditor.putBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_SCREEN_LOCKED, screenLocked);
                // commit finishes the disk write before it returns, so the locked flag is already
                // stored when the receiver goes on to notify its listener.
                sharedPrefEditor.commit();
            }
        }
    }

    /**
     * Call this method when you want to know whether the screen is locked or
     * not.
     * 
     * @param context
     *            Current context of the application.
     * @return true if screen is locked, false otherwise
     * @see setScreenLocked, to set the screen as locked or not.
     */
    public static boolean getIsScreenLocked(Context context)
    {
        
        // Starting at false means a null preferences object reads as not locked.
        boolean isScreenLocked = false;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GENERAL, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // Returns the stored locked flag, so true means the screen is locked; a key that was
            // never written gives false.
            isScreenLocked = sharedPref.getBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_SCREEN_LOCKED, false);
        }
        return isScreenLocked;
    }

    /**
     * Call this method to store whether music should be muted or not.
     * 
     * @param context
     *            Current context of application.
     * @param mute
     *            True if music should be muted, False otherwise.
     */
    public static void setMusicMute(Context context, boolean mute)
    {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GENERAL, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                // getShouldMusicBeInMuteState reads the same key, so true here means muted there.
                sharedPrefEditor.putBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_MUSIC_MUTED, mute);
                sharedPrefEditor.commit();
            }
        }
    }

    /**
     * Call this method when you want to know whether music should be muted or
     * not.
     * 
     * @param context
     *            Current context of the Application.
     * @return True if music/sound should be muted, false otherwise.
     */
    public static boolean getShouldMusicBeInMuteState(Context context)
    {
        boolean shouldMusicBeMute = false;

        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GENERAL, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // The default of false means not muted until setMusicMute(true) has run.
            shouldMusicBeMute = sharedPref.getBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_MUSIC_MUTED, false);
        }

        return shouldMusicBeMute;
    }

    /**
     * Call this method when we want to enable the game resume option, for
     * example if any popup/pause menu or any similar page opens we should
     * enable game resume and if it close we should disable it. So when user
     * again invoke the gameplay, we get this option true and prompt for the
     * resuming of the game otherwise we will start new game.<br/>
     * Note the setting of this property for disabling we have to do
     * invocation/returning of other activity and for enabling when invoke new
     * activity.
     * 
     * @param context
     *            Current context of the Application.
     * @param canResume
     *            True if we can prompt to user for resume, false otherwise.
     */
    public static void setGameCanResume(Context context, boolean canResume)
    {
        // The resume flags are kept in their own file, apart from the general flags.
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GAME_RESUME, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                // Independent of the is-resuming key; writing one never changes the other.
                sharedPrefEditor.putBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_CAN_GAME_RESUME, canResume);
                sharedPrefEditor.commit();
            }
        }

    }

    /**
     * Call this method when you want know/confirm whether you can resume the
     * game.
     * 
     * @param context
     *            Current context of the application.
     * @return True if game can resume.
     * @see setGameCanResume, this method will set the value of this key, setting
     *      depends on the design and implementation.
     */
    public static boolean getCanGameResume(Context context)
    {
        boolean canGameResume = false;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GAME_RESUME, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // Reads false until setGameCanResume(true) has run.
            canGameResume = sharedPref.getBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_CAN_GAME_RESUME, false);
        }
        return canGameResume;

    }

    /**
     * Call this method when you want disable/enable the game is resuming option
     * for a particular activity. For example when activity 1 start activity 2
     * and user resume the game, we should STOP answer resuming the activity 2
     * else it will ask to resume again which is wrong, so set this flag to FALSE
     * when user select the RESUME option.<br/>
     * Similarly, when the activity 2 start activity 3 again after resume, we
     * again have to STOP answering so again have to set it FALSE, same thing we
     * had to do for all activities even if they don't provide the RESUME feature
     * like animation activities in between etc.
     * 
     * @param context
     *            Current context of the Application.
     * @param isResuming
     *            True will help us to get prompt to resume the game, False if we
     *            should return the similar value.
     */
    public static void setGameIsResuming(Context context, boolean isResuming)
    {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GAME_RESUME, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                // There is one key and no per-activity entry, so the last write from any activity
                // decides what getIsResuming returns.
                sharedPrefEditor.putBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_GAME_RESUMING, isResuming);
                sharedPrefEditor.commit();
            }
        }
    }

    /**
     * Call this method when you want to know whether game is resuming or not.
     * 
     * @param context
     *            Current context of the Application.
     * @return It will give you True if we can prompt to resume the activity,
     *         false otherwise.
     * @see setGameIsResuming, to set the state of game resuming from a
     *      particular activity.
     */
    public static boolean getIsResuming(Context context)
    {
        boolean canGameResume = false;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_GAME_RESUME, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // Reads the key that setGameIsResuming writes; false when it was never set.
            canGameResume = sharedPref.getBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_GAME_RESUMING, false);
        }
        return canGameResume;
    }

}
