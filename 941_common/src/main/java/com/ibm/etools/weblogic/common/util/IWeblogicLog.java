/*
 * Defines the int log levels, numbered upward from 0 for DEBUG to 6 for CRITICAL.
 */
package com.ibm.etools.weblogic.common.util;

public interface IWeblogicLog {
	public static final int LOG_LEVEL_DEBUG = 0;
	public static final int LOG_LEVEL_TRACE = 1;
	public static final int LOG_LEVEL_INFO = 2;
	public static final int LOG_LEVEL_WARNING = 3;
	public static final int LOG_LEVEL_MINOR = 4;
	public static final int LOG_LEVEL_MAJOR = 5;
	public static final int LOG_LEVEL_CRITICAL = 6;

	/**
	 * The short names are aliases with the same values as the LOG_LEVEL_ constants, so either form
	 * compares equal.
	 */
	public static final int DEBUG = LOG_LEVEL_DEBUG;
	public static final int TRACE = LOG_LEVEL_TRACE;
	public static final int INFO = LOG_LEVEL_INFO;
	public static final int WARNING = LOG_LEVEL_WARNING;
	public static final int MINOR = LOG_LEVEL_MINOR;
	public static final int MAJOR = LOG_LEVEL_MAJOR;
	public static final int CRITICAL = LOG_LEVEL_CRITICAL;
}
