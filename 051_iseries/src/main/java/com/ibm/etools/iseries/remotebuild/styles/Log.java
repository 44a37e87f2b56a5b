package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.systems.logging.Logger;

/**
 * Log static for usability.
 */
public class Log
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";	

	/**
	 * Log a message.  Messages are currently not written.
	 */
	public static void log(String className, String message)
	{
		// The logger is fetched but nothing is written, so calls have no effect.
		Logger out = ISeriesPerspectivePlugin.out;
	}

	/**
	 * Log an internal error.
	 */
	public static void logInternalError(Throwable e, String message)
	{
		Logger log =
			ISeriesPerspectivePlugin.out;
		// The message gets an "Internal Error -- " prefix, and e may be null.
		log.logError("Internal Error -- " + message, e);
	}
}
