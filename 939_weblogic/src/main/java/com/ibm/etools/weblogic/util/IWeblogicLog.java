/*
 * Integer log severity levels, ascending from debug at 0 to critical at 6.
 */
package com.ibm.etools.weblogic.util;

public interface IWeblogicLog {
	int LOG_LEVEL_DEBUG = 0;
	int LOG_LEVEL_TRACE = 1;
	int LOG_LEVEL_INFO = 2;
	int LOG_LEVEL_WARNING = 3;	
	int LOG_LEVEL_MINOR = 4;
	int LOG_LEVEL_MAJOR = 5;	
	int LOG_LEVEL_CRITICAL = 6;
}
