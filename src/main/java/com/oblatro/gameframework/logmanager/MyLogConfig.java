package com.oblatro.gameframework.logmanager;

import android.content.Context;

import java.util.EnumSet;

/**
 * Logging set-up of the framework: the tag, where logs go and which log types are enabled.
 */
public final class MyLogConfig {

	static String sTag;
	static DUMP_TO sDumpTo = DUMP_TO.NONE;
	static final EnumSet<LOG_TYPE> sEnabledLogTypes = EnumSet.noneOf(LOG_TYPE.class);

	/**
	 * Sets the tag of every log line; with logging enabled the logs go to the console.
	 */
	public static void initLogger(Context context, Boolean isLoggingEnabled, String tag) {
		sTag = tag;
		enableLoggingPermission(isLoggingEnabled);
	}

	/**
	 * Allows or stops the logs: a disabled logger dumps them nowhere.
	 */
	public static void enableLoggingPermission(Boolean isLoggingEnabled) {
		sDumpTo = isLoggingEnabled ? DUMP_TO.CONSOLE : DUMP_TO.NONE;
	}

	/**
	 * Enables every log type.
	 */
	public static void enableAllLogs() {
		sEnabledLogTypes.addAll(EnumSet.allOf(LOG_TYPE.class));
	}
}
