/*
 * Listens for the screen off, screen on and user present broadcasts, records the lock state in
 * preferences through GameFrameworkPrefGeneral, and forwards each event to an optional listener.
 * Screen off marks the device locked and user present marks it unlocked. Screen on leaves the flag
 * alone, because the keyguard can still be showing at that point, so only user present clears it.
 */
package com.oblatro.gameframework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;

/*
 * A Broadcast receiver implementation help us to check that screen is turned off or not. 
 */

public class MyBroadCastReceiverForKeyGaurdEvents extends BroadcastReceiver {

	private MyKeygaurdEventCallbacks mListener;
	private Context mContext;

	public MyBroadCastReceiverForKeyGaurdEvents(Context context, MyKeygaurdEventCallbacks listner) {
		mContext = context;
		mListener = listner;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			GameFrameworkPrefGeneral.setScreenLocked(context, Boolean.TRUE);

			// A null listener is allowed; the preference is still written before this check.
			if (mListener != null) {
				mListener.onScreenOff();
			}

		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

			if (mListener != null) {
				mListener.onScreenOn();
			}

		} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
			// This is the only place that stores false, so between screen off and user present the
			// flag reads locked even after screen on.
			GameFrameworkPrefGeneral.setScreenLocked(context, Boolean.FALSE);
			
			if (mListener != null) {
				mListener.onScreenUnlocked();
			}
		}

	}

	public static interface MyKeygaurdEventCallbacks {
		public void onScreenUnlocked();

		public void onScreenOn();

		public void onScreenOff();
	}

}
