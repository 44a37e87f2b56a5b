/*
 * Adapts the inherited activity-log parser to Japanese by overriding its locale codes, text
 * markers and the launcher class it loads.
 */
package com.ibm.etools.logging.parsers;

public class WASV4ActivityLogParser_JP extends
		com.ibm.etools.logging.parsers.WASV4ActivityLogParser {

	// Japanese parser variants
	protected String getCountry() {
		return "JP"; //$NON-NLS-1$
	}

	protected String getLanguage() {
		return "ja"; //$NON-NLS-1$
	}

	/**
	 * Shared by all instances and filled on the first getShowlogLauncher call, so later calls skip
	 * the lookup.
	 */
	static Class showLogLauncherClass;

	protected Class getShowlogLauncher() {
		if (showLogLauncherClass == null) {
			try {
				showLogLauncherClass = Class
						.forName("com.ibm.etools.logging.parsers.ShowLogLauncher_JP"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// Turns a missing class into an unchecked error; the cache stays null, so a later
				// call retries.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return showLogLauncherClass;
	}

	protected String getTextFileEnd() {
		return "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdR\ufffd[\ufffdh\ufffd\ufffd\ufffd\ufffd\ufffdo\ufffd\ufffd\ufffd\ufffd\ufffdA\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdB"; //$NON-NLS-1$
	}

	protected String getRecordEntryCategory() {
		return "\ufffdJ\ufffde\ufffdS\ufffd\ufffd\ufffd[:"; //$NON-NLS-1$
	}

}
