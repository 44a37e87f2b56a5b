/*
 * Writes trace text, and optionally a throwable, at level 2 to the message logger of
 * UtilityPlugin. The class has only static methods and a private constructor, so it cannot be
 * instantiated from outside.
 */
package com.ibm.etools.mft.esql;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;

public class Trace {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private Trace() {
		super();
	}
	
	private static AbstractMessageLogger getLogger() {
		UtilityPlugin plugin = UtilityPlugin.getInstance();
		AbstractMessageLogger logger = plugin.getMsgLogger();
		return logger;
	}
	
	public static void trace(String text) {
		trace(text, null);
	}
	
	/**
	 * The logger is looked up again for each write. When a throwable is given, it is written as a
	 * separate entry after the text.
	 */
	public static void trace(String text, Throwable _t) {
		getLogger().write(2, text);
		if (_t != null) {
			getLogger().write(2, _t);
		}
	}
}
