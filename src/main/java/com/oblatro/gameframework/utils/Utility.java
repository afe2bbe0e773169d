/*
 * Bundles public state for a number game: a static score and answer shared by every instance, view
 * references, three timers and a digit list filled by mCheckOnRandomRepeatation.
 */
package com.oblatro.gameframework.utils;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class Utility {

	public static int score = 0;
	public static boolean answer = false;

	public TextView[] textViewArray = new TextView[4];
	public TextView yes, no, generate, mScoreBoard, displayclock;
	public int rand1, rand2, rand3, rand4;
	public int sum1, sum2;
	public ArrayList<Integer> numbers = new ArrayList<Integer>();

	public ImageView clock, right, wrong, pause;

	public Random gen = new Random();

	public Timer newTimer = new Timer();
	public Timer checkTimer = new Timer();
	public Timer timeup = new Timer();

	public SharedPreferences settings;

	/**
	 * Draws digits 0 to 9 and keeps only unseen ones until the list holds four; for example, draws
	 * of 3, 7, 3, 1, 9 give [3, 7, 1, 9]. A list that already holds four or more entries is left
	 * as it is.
	 */
	public void mCheckOnRandomRepeatation() {
		// Fills the list with four distinct random digits
		while (numbers.size() < 4) {

			int random = gen.nextInt(10);
			if (!numbers.contains(random)) {
				numbers.add(random);
			}
		}
	}

}
