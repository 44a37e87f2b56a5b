/*
 * Maps a logger configuration file name to a new handler that rewrites that file, through one
 * lazily created shared factory instance.
 */
package com.ibm.etools.iseries.webtools.logging;

public class LoggerFileConfigFactory {
	public static final String Copyright =	"(C) Copyright IBM Corporation 2005.  All Rights Reserved.";
	
    private static final String ISERIES_LOGGING_FILENAME = "webtoolslogging.properties";
    private static final String LOGGER_PROPS_FILENAME = "Logger.properties";

    private static LoggerFileConfigFactory _instance = null;

    private LoggerFileConfigFactory() {
    }

    public static LoggerFileConfigFactory getInstance() {
        if (_instance == null) {
            _instance = new LoggerFileConfigFactory();
        }
        return _instance;
    }

    public ILoggerFileConfig getLoggerConfig(String loggerConfigFile) {
        
         // Names are matched exactly and case-sensitively, so "webtoolslogging.properties" yields
         // an ISeriesLoggingProperties handler.
         if (loggerConfigFile.equals(ISERIES_LOGGING_FILENAME)) {
         	return new ISeriesLoggingProperties();
        } else if (loggerConfigFile.equals(LOGGER_PROPS_FILENAME)) {
        	return new LoggerProperties();
        } else {
        	// Any other name yields null, so callers must check the result before using it.
        	return null;
        }
    }
}
