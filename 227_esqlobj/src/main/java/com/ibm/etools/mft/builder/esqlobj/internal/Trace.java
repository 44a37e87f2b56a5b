/*
 * Writes trace text to the message logger of the UtilityPlugin instance, passing 7 as the first
 * argument, and writes any accompanying throwable as a second entry; the private constructor
 * leaves only static use.
 */
package com.ibm.etools.mft.builder.esqlobj.internal;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;

/**
 * Utility class for tracing.
 * 
 */
public class Trace {
	public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Trace() {
	}

	private static AbstractMessageLogger getLogger() {
		return UtilityPlugin.getInstance().getMsgLogger();
	}

	public static void trace(String message) {
		trace(message, null);
	}

	public static void trace(String message, Throwable e) {
		getLogger().write(7, message);
		// A null throwable produces only the message entry.
		if (e != null)
			getLogger().write(7, e);
	}
}
