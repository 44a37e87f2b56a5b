/*
 * Japanese-locale variant of the V5 activity log parser: it supplies the ja language and JP
 * country codes, fixed marker strings from the getRecordEntry and getTextFileEnd methods, and a
 * launcher class that is loaded once by name and then reused.
 */
package com.ibm.etools.logging.parsers;

/**
 * WebSphere Application Server V5 Activity Log Parser to support Japanese
 */
public class WASV5ActivityLogParser_JP extends WASV5ActivityLogParser {
	/**
	 * Shared by all instances; it stays null until getShowlogLauncher first loads the class, and
	 * that Class object is reused after that.
	 */
	static Class showLogLauncherClass;

	// Return the locale country
	protected String getCountry() {
		return "JP";
	}

	// Return the locale language
	protected String getLanguage() {
		return "ja";
	}

	protected String getTextFileEnd() {
		return "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdR\ufffd[\ufffdh\ufffd\ufffd\ufffd\ufffd\ufffdo\ufffd\ufffd\ufffd\ufffd\ufffdA\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdB";
	}

	protected String getRecordEntryCategory() {
		return "\ufffdJ\ufffde\ufffdS\ufffd\ufffd\ufffd[:";
	}

	protected String getRecordEntryVersion() {
		return "\ufffdo\ufffd[\ufffdW\ufffd\ufffd\ufffd\ufffd:";
	}

	protected String getRecordEntrySeverity() {
		return "\ufffdd\ufffd\ufffd\ufffdx:";
	}

	protected String getRecordEntryProduct() {
		return "\ufffd\ufffd\ufffdi:";
	}

	protected String getRecordEntryManufacturer() {
		return "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:";
	}

	protected Class getShowlogLauncher() {
		Class clazz = showLogLauncherClass;
		// A missing class turns the checked ClassNotFoundException into the unchecked
		// NoClassDefFoundError and keeps its message.
		if (clazz == null) {
			try {
				clazz = Class.forName("com.ibm.etools.logging.parsers.ShowLogLauncher_JP");
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
			showLogLauncherClass = clazz;
		}
		return clazz;
	}
}
