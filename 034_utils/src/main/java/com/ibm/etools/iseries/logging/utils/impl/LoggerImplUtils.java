package com.ibm.etools.iseries.logging.utils.impl;

/**
 * Helpers shared by the logger implementations.
 */
public class LoggerImplUtils {

	private LoggerImplUtils() {
	}

	/** Whether the class can be loaded through the loader (the system loader when null). */
	public static boolean isClassAvailable(ClassLoader loader, String className, boolean initialize) {
		try {
			Class.forName(className, initialize, loader != null ? loader : ClassLoader.getSystemClassLoader());
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * The base name of a project's log and trace files: the logger name with every character
	 * a file name cannot hold (path separators, ':', '*', '?', '"', '<', '>', '|') replaced by '_'.
	 */
	public static String getBaseFileNameFromLoggerName(String loggerName) {
		StringBuffer name = new StringBuffer(loggerName == null ? "" : loggerName.trim()); //$NON-NLS-1$
		for (int i = 0; i < name.length(); i++) {
			if ("\\/:*?\"<>|".indexOf(name.charAt(i)) != -1) //$NON-NLS-1$
				name.setCharAt(i, '_');
		}
		return name.length() == 0 ? "logger" : name.toString(); //$NON-NLS-1$
	}
}
