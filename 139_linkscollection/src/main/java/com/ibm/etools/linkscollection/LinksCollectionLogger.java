package com.ibm.etools.linkscollection;

import com.ibm.etools.logging.util.AbstractMessageLogger;

public class LinksCollectionLogger {
	
	/**
	 * Log the message into the project log.
	 * @param message The message to be trace into the project log.
	 */
	public static void log(String message)
	{
		// The cast assumes the plugin's logger is an AbstractMessageLogger; any other logger type
		// throws ClassCastException here.
		AbstractMessageLogger msgLogger = (AbstractMessageLogger) LinksCollectionPlugin.getLinksCollectionPlugin().getMsgLogger();
		msgLogger.write(message);
	}
	
	/**
	 * Log the exception into the project log.
	 * @param exc The exception that needs to be trace into the project log.
	 */
	public static void log(Throwable exc)
	{
		// Same cast as the message variant; the throwable is handed to the logger unchanged.
		AbstractMessageLogger msgLogger =(AbstractMessageLogger) LinksCollectionPlugin.getLinksCollectionPlugin().getMsgLogger();
		msgLogger.write(exc);
	}

}
