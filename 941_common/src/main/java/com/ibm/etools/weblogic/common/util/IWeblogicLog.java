package com.ibm.etools.weblogic.common.util;

public interface IWeblogicLog {
	/**
	 * Levels rise in severity, from 0 (debug) to 6 (critical).
	 */
	public static final int LOG_LEVEL_DEBUG = 0;
	public static final int LOG_LEVEL_TRACE = 1;
	public static final int LOG_LEVEL_INFO = 2;
	public static final int LOG_LEVEL_WARNING = 3;
	public static final int LOG_LEVEL_MINOR = 4;
	public static final int LOG_LEVEL_MAJOR = 5;
	public static final int LOG_LEVEL_CRITICAL = 6;
}
