/*
 * Application subclass that only runs the default startup and adds nothing of its own.
 */
package com.oblatro.mastermind.activities;

import android.app.Application;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
