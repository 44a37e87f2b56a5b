/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.dstore.core.model;

import org.eclipse.dstore.core.server.IServerLogger;

/** The client of a DataStore: its properties and its log. */
public class Client {
	private IServerLogger logger;

	public String getProperty(String key) {
		return System.getProperty(key);
	}

	public IServerLogger getLogger() {
		if (logger == null) {
			logger = new IServerLogger() {
				public void logInfo(String minerName, String message) {
					System.err.println("INFO " + minerName + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
				}

				public void logWarning(String minerName, String message) {
					System.err.println("WARNING " + minerName + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
				}

				public void logError(String minerName, String message, Throwable exception) {
					System.err.println("ERROR " + minerName + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
					if (exception != null)
						exception.printStackTrace();
				}
			};
		}
		return logger;
	}
}
