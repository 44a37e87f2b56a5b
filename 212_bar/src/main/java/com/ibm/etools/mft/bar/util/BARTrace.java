/*
 * Written for this build: the BAR tools' trace (com.ibm.etools.mft.bar.util). Messages go to a
 * java.util.logging logger named after plug-in com.ibm.etools.mft.bar; debug mode sets its level;
 * a log file, when set, receives the records too; println/print write to the console (the
 * command-line tools' output).
 */
package com.ibm.etools.mft.bar.util;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class BARTrace {

	private static final Logger LOGGER = Logger.getLogger("com.ibm.etools.mft.bar"); //$NON-NLS-1$
	private static boolean fDebugMode = false;
	private static Handler fFileHandler;

	public static boolean debugMode() {
		return fDebugMode;
	}

	public static void setDebugMode(boolean debug, Level level) {
		fDebugMode = debug;
		LOGGER.setLevel(debug ? level : Level.WARNING);
	}

	/** Sends the trace to a file as well (replacing an earlier one). */
	public static void setLogFile(String path) throws IOException {
		resetLogFile();
		fFileHandler = new FileHandler(path);
		fFileHandler.setFormatter(new SimpleFormatter());
		fFileHandler.setLevel(Level.ALL);
		LOGGER.addHandler(fFileHandler);
	}

	/** Stops sending the trace to the file of setLogFile. */
	public static void resetLogFile() {
		if (fFileHandler != null) {
			LOGGER.removeHandler(fFileHandler);
			fFileHandler.close();
			fFileHandler = null;
		}
	}

	public static void debug(Class c, String method, String message) {
		if (fDebugMode) LOGGER.logp(Level.FINE, name(c), method, message);
	}

	public static void info(String message) {
		LOGGER.info(message);
	}

	public static void info(Class c, String method, String message) {
		LOGGER.logp(Level.INFO, name(c), method, message);
	}

	public static void error(String message, Throwable t) {
		LOGGER.log(Level.SEVERE, message, t);
	}

	public static void error(Class c, String method, String message, Throwable t) {
		LOGGER.logp(Level.SEVERE, name(c), method, message, t);
	}

	public static void println(String message) {
		System.out.println(message);
	}

	public static void print(String message) {
		System.out.print(message);
	}

	private static String name(Class c) {
		return c == null ? null : c.getName();
	}
}
