package com.ibm.etools.iseries.webfacing.runtime.host.core;

/**
 * Holds the version information of the server access library.
 */
public class Version {
	/**
	 * Build timestamp appended after the version in the printed output; not final, unlike the
	 * other fields.
	 */
	private static String _dtstamp = "20090527 15:26:44"; //$NON-NLS-1$

	private final static String MICRO = "0";//$NON-NLS-1$
	private final static String MINOR = "1";//$NON-NLS-1$
	private final static String MAJOR = "1"; //$NON-NLS-1$
	/**
	 * Evaluates to "1.1.0"; the char '.' joins correctly here because a String operand comes
	 * first, so the whole expression concatenates text instead of adding numbers.
	 */
	private final static String VERSION = MAJOR + '.' + MINOR + '.' + MICRO;
	public final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 1999, 2009.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Prints the version information.
	 */
	public static void main(String[] args) {
		getVersionInfo();
	}

	/**
	 * Prints the library name, version, build timestamp and copyright to standard output.
	 */
	public static void getVersionInfo() {
		System.out.println("\nIBM WebFacing Server Access Library\n" +  //$NON-NLS-1$
			"Version: " + VERSION + ' ' + _dtstamp + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\u00a9 Copyright IBM Corporation 1999, 2009. All rights reserved.\n"); //$NON-NLS-1$
	}
}
