/*
 * Static helpers that pass text or a throwable to the plug-in's message logger, cast to
 * AbstractMessageLogger before each write.
 */
package com.ibm.etools.linksmanagement;

import com.ibm.etools.logging.util.AbstractMessageLogger;

public class LinksManagementLogger {

	public LinksManagementLogger() {
		super();
	}

	/**
	 * Requires the plug-in instance to exist when called.
	 */
	public static void log(String info) {
		((AbstractMessageLogger) LinksBuilderPlugin.getLinksBuilderPlugin().getMsgLogger()).write(info);
	}
 
	public static void log(Throwable t) {
		((AbstractMessageLogger) LinksBuilderPlugin.getLinksBuilderPlugin().getMsgLogger()).write(t);
	}
	
}
