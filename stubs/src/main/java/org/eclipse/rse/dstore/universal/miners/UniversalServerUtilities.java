/*
 * Stand-in for the Remote System Explorer's DataStore server utilities
 * (org.eclipse.rse.dstore.universal.miners), which neither Debian nor Maven Central serves: the
 * server log goes to java.util.logging under the logger named by the tag. Only the members the
 * project calls are present.
 */
package org.eclipse.rse.dstore.universal.miners;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.dstore.core.model.DataStore;

public class UniversalServerUtilities {
	public static void logInfo(String tag, String message, DataStore dataStore) {
		Logger.getLogger(tag).info(message);
	}

	public static void logWarning(String tag, String message, DataStore dataStore) {
		Logger.getLogger(tag).warning(message);
	}

	public static void logError(String tag, String message, Throwable t, DataStore dataStore) {
		Logger.getLogger(tag).log(Level.SEVERE, message, t);
	}

	public static void logDebugMessage(String tag, String message, DataStore dataStore) {
		Logger.getLogger(tag).fine(message);
	}
}
