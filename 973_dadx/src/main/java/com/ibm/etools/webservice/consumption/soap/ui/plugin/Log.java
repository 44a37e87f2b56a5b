package com.ibm.etools.webservice.consumption.soap.ui.plugin;

/**
 * Trace of the SOAP consumption UI, written to the consumption UI plug-in's log.
 */
public class Log {

	public static void write(Object source, String method, int level, String message) {
		com.ibm.etools.webservice.consumption.ui.plugin.Log.write(source, method, level, message);
	}

	public static void write(Object source, String method, int level, Throwable exception) {
		com.ibm.etools.webservice.consumption.ui.plugin.Log.write(source, method, level, exception);
	}
}
