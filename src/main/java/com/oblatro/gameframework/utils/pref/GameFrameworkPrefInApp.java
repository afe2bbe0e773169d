/*
 * Keeps whether the ads-free version was bought, as one boolean in the in-app preference file. The
 * setter commits the value synchronously and the getter returns false when it was never written,
 * so a fresh install counts as not purchased.
 */
package com.oblatro.gameframework.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

public final class GameFrameworkPrefInApp
{

    /**
     * Call this method when the ads free version is purchased.
     * 
     * @param context
     *            Current context of the Application.
     * @param adsFreeVersionPurchased
     *            True if the ads free version is purchased, false otherwise.
     * @see getIsAdsFreeVersionPurchased, call this method to know game is ads
     *      free or not.
     */
    public static void setAdsFreeVersionPurached(Context context, boolean adsFreeVersionPurchased)
    {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_INAPP, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            if (sharedPrefEditor != null)
            {
                // Whatever value is passed is stored, so a call with false clears an earlier
                // purchase flag.
                sharedPrefEditor.putBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_ADS_FREE_VERSION_PURCHASED, adsFreeVersionPurchased);
                sharedPrefEditor.commit();
            }
        }
    }

    /**
     * Call this method when you want to know whether the ads free version is
     * purchased.
     * 
     * @param context
     *            Current context of the Application.
     * @return True of ads free version is purchased, false otherwise.
     */
    public static boolean getIsAdsFreeVersionPurchased(Context context)
    {
        boolean isAdsFreeVersionPurchased = false;
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_INAPP, Context.MODE_PRIVATE);
        if (sharedPref != null)
        {
            // The default of false also applies when the preferences object is null, because the
            // local keeps its starting value.
            isAdsFreeVersionPurchased = sharedPref.getBoolean(GameFrameworkPrefConstants.SHARED_PREF_KEY_FOR_IS_ADS_FREE_VERSION_PURCHASED, false);
        }
        return isAdsFreeVersionPurchased;
    }

}
