package com.oblatro.gameframework.logmanager;

/**
 * Log Output Places
 * 
 * NONE: Will not dump logs anywhere CONSOLE: Dumps all the logs to console
 * only FILE: Dumps all the logs to file only CONSOLE_AND_FILE: Dumps all the
 * logs to console and File both ALL: Dumps all the logs to all available
 * destinations
 */

public enum DUMP_TO {
	NONE, CONSOLE, FILE, CONSOLE_AND_FILE, ALL;
}
