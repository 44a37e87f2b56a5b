package com.ibm.etools.rad.common.util;

/**
 * Own gap (held by no part): the RAD tools' trace. Lines are printed when the system property
 * com.ibm.etools.rad.debug is "true".
 */
public class DebugUtil {

	public static boolean isDebug() {
		return Boolean.getBoolean("com.ibm.etools.rad.debug");
	}

	public static void printLine(String line) {
		if (isDebug())
			System.out.println(line);
	}
}
