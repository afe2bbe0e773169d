/*
 * Stores one int per user, chapter, level and attribute combination in the scores preference file.
 * setScore and getScore pass the chapter and level as strings, which selects the varargs
 * getFormatedScoreKey, so both build their keys from the MessageFormat template. A read finds an
 * earlier write only when both calls build the key the same way.
 */
package com.oblatro.gameframework.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.MessageFormat;

/*
 * This class comprises of implementation which should be used for the score management and storing.
 */

public final class GameFrameworkPrefForScore {

	@Deprecated
	public static String getFormatedScoreKey(String... arguments) {
		// The arguments fill slots {0} to {3} in order, and as strings they are inserted verbatim
		// with no number formatting; with fewer than four arguments, the unfilled slots stay in
		// the key as literal {n} text.
		MessageFormat formatter = new MessageFormat(GameFrameworkPrefConstants.SHARED_PREF_KEY_SCORE_KEY_FORMAT);
		return formatter.format(arguments);
	}

	public static String getFormatedScoreKey(String userName, int chapter, int level, String scoreAttribute) {
		// Plain concatenation: bob, 2, 5, bonus gives
		// score_of_user_bob_chapter_2_level_5attribute_bonus, which is not the template key that
		// setScore and getScore build.
		return "score_of_user_" + userName + "_chapter_" + chapter + "_level_" + level + "attribute_" + scoreAttribute;
	}

	/**
	 * Call this method to save the score of the user. Note that, you should
	 * have to pass attribute parameter which help to distinguish the 2 same
	 * scores for a same user and same level of same chapter. Like if game has
	 * both bonus and time left, bonus + time left will or may be same for 2
	 * different user, so we hane to provide the attribute here as bonus or time
	 * left.
	 * 
	 * @param context
	 *            current context of the application.
	 * @param userName
	 *            User name who got this score.
	 * @param chapter
	 *            Chapter number for which the user get this score.
	 * @param level
	 *            level number for which the user get this score.
	 * @param scoreAttribute
	 *            Name of the score parameter, e.g Bonus or time left etc. Note
	 *            the case of the script should be followed from call to call.
	 * @param score
	 *            Score which the user got for a particular user/chapter/level
	 *            /attribute.
	 */
	public static void setScore(Context context, String userName, int chapter, int level, String scoreAttribute, int score) {
		SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_SCORES, Context.MODE_PRIVATE);
		if (sharedPref != null) {
			SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
			if (sharedPrefEditor != null) {
				// Appending an empty string turns the ints into Strings, so this call matches the
				// String varargs overload rather than the int one.
				sharedPrefEditor.putInt(getFormatedScoreKey(userName, chapter + "", level + "", scoreAttribute), score);
				sharedPrefEditor.commit();
			}
		}

	}

	/**
	 * Call this method to get the score of the user. Call this method will give
	 * the particular score for the passed parameter from the shared
	 * preference.
	 * 
	 * @param context
	 *            Current context of the application.
	 * @param userName
	 *            User name who got this score.
	 * @param chapter
	 *            Chapter number for which the user get this score.
	 * @param level
	 *            level number for which the user get this score.
	 * @param scoreAttribute
	 *            Name of the score parameter, e.g Bonus or time left etc. Note
	 *            the case of the script should be followed from call to call.
	 * @return Score stored for a particular user/chapter/level/attribute
	 *         combination.
	 */
	public static int getScore(Context context, String userName, int chapter, int level, String scoreAttribute) {
		// -1 is returned when no score is stored for the key or the preferences object is null, so
		// it can be told apart from a real score of 0.
		int score = -1;
		
		SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(GameFrameworkPrefConstants.SHARED_PREF_NAME_FOR_SCORES, Context.MODE_PRIVATE);
		if (sharedPref != null) {
			// Keys are case-sensitive, so the attributes Bonus and bonus are kept as separate
			// scores.
			score = sharedPref.getInt(getFormatedScoreKey(userName, chapter + "", level + "", scoreAttribute), score);
		}
		return score;
		
	}
}
