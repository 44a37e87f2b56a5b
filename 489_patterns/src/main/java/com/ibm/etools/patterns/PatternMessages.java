package com.ibm.etools.patterns;

import org.eclipse.osgi.util.NLS;

/**
 * Texts and fixed names of the pattern framework (messages.properties beside this class): the
 * pattern instance project's folder and file names, and the markers' and errors' messages.
 */
public final class PatternMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.patterns.messages"; //$NON-NLS-1$

	public static String PatternInstanceProject_folderName;
	/** {0} is the pattern instance name. */
	public static String PatternInstanceProject_configFileName;
	public static String PatternInstanceProject_summaryFileName;
	public static String Pattern_schemaFileName;
	public static String Configuration_outOfSynch;
	public static String Summary_outOfSynch;
	public static String Transform_JET_problemOccured;
	public static String WrongNumberOfArguments;

	static {
		NLS.initializeMessages(BUNDLE_NAME, PatternMessages.class);
	}

	private PatternMessages() {
	}
}
