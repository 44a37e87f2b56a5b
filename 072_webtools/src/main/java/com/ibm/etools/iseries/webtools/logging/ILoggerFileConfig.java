/*
 * Declares what a logger configuration handler offers: rewriting a properties file from an input
 * name to an output name, and reporting two logger names.
 */
package com.ibm.etools.iseries.webtools.logging;

public interface ILoggerFileConfig {
	public static final String Copyright =	"(C) Copyright IBM Corporation 2005.  All Rights Reserved.";


	public void configurePropertiesFile(String loggerName, String newLoggerName, String inFileName, String outFileName);
	public String getWebtoolsLoggerName();
	public String getISeriesLoggerName();
}
