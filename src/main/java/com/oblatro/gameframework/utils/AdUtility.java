/*
 * Blinks a given layout on a fixed schedule. getAdMob starts a Timer whose task fires every four
 * seconds and posts a Runnable to the activity's UI thread. That Runnable flips the layout between
 * visible and invisible, using the shared visible flag to remember the last state it set.
 * destroyAd cancels the timer; until it runs, the timer thread keeps posting work to the activity.
 */
package com.oblatro.gameframework.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/*
 * This class toggles the visibility of the ad layout on a timer.
 */

public class AdUtility {

	private Activity mActivity;
	private RelativeLayout mStartAppLayout;
	private boolean mIsTimerRequired;
	private int mAlignment_1, mAlignment_2;

	/**
	 * These values are meant for alignment_1 and alignment_2, which getAdMob passes to
	 * RelativeLayout.LayoutParams.addRule.
	 */
	public static final int CENTER_HORIZONTAL = RelativeLayout.CENTER_HORIZONTAL;
	public static final int ALIGN_PARENT_TOP = RelativeLayout.ALIGN_PARENT_TOP;
	public static final int ALIGN_PARENT_BOTTOM = RelativeLayout.ALIGN_PARENT_BOTTOM;

	/**
	 * Records the state this class last set, not the layout's real visibility; it starts false, so
	 * the first tick shows the layout.
	 */
	private boolean visible = false;

	private String TAG = AdUtility.class.getSimpleName();
	private Timer addTimer;
	private TimerHandlerForAdVisiblity mHandlerForAdVisiblity;

	public AdUtility(Activity activity, RelativeLayout startAppLayout, int alignment_1, int alignment_2, boolean isTimerRequired) {
		mActivity = activity;
		mStartAppLayout = startAppLayout;
		mAlignment_1 = alignment_1;
		mAlignment_2 = alignment_2;
		mIsTimerRequired = isTimerRequired;
	}

	public void getAdMob()
	{

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(mAlignment_1);
		layoutParams.addRule(mAlignment_2);
		mStartAppLayout.setLayoutParams(layoutParams);
		

		// Without the timer, the layout keeps whatever visibility it already has, because nothing
		// else here changes it.
		if (mIsTimerRequired)
		{
			// Setting temporary visible time for ADS
			addTimer = new Timer();
			mHandlerForAdVisiblity = new TimerHandlerForAdVisiblity();
			// The first toggle comes 4000 ms after this call and then every 4000 ms, so the layout
			// is shown at 4 s, hidden at 8 s and shown at 12 s.
			addTimer.schedule(mHandlerForAdVisiblity, 4000, 4000);
		}

	}


	public void destroyAd()
	{
		if (addTimer != null)
		{
			addTimer.cancel();
			// Nulling the field makes a later destroyAd call skip the cancel, so repeated calls do
			// nothing.
			addTimer = null;
			System.out.println("Addtimer Successfully destroyed and removed...");
		}
		
	}

	private Runnable timerTaskRunnable = new Runnable() {

		@Override
		public void run() {

			if (!visible)
			{
				if (mStartAppLayout != null)
				{
					mStartAppLayout.setVisibility(View.VISIBLE);
					Log.d(TAG, "AdUtility-->mAdMobAdView");
				}
				
				visible = true;

			}
			else
			{
				if (mStartAppLayout!=null)
				{
					mStartAppLayout.setVisibility(View.INVISIBLE);
				}
				visible = false;

			}
		}
	};

	private class TimerHandlerForAdVisiblity extends TimerTask
	{

		@Override
		public void run() {

			// TimerTask.run executes on the Timer's own thread, so the view change is posted to
			// the UI thread, where views may be touched.
			mActivity.runOnUiThread(timerTaskRunnable);

		}

	}
}
