package com.oblatro.gameframework.logmanager;

/**
 * Logs Types
 * 
 * INFO: Info log messages DEBUG: Debug log messages WARNING: Warning log
 * messages ERROR: Error log messages
 * 
 */
public enum LOG_TYPE {
	INFO, DEBUG, WARNING, ERROR;
}
