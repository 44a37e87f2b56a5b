/*
 * Holds the preference keys that the initializer and any reader of these settings share, so both
 * sides use the same strings.
 */
package com.ibm.etools.iseries.projects.internal.styles.preferences;

public interface StylesPreferenceConstants {

	public static final String Copyright = "(C) Copyright Acme Software 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Each key joins one shared prefix to a setting name, so all five keys sit in one namespace;
	 * each NON-NLS marker covers one of the two literals.
	 */
	public static final String PID_BuildCommand= "com.ibm.etools.iseries.remotebuild.styles."+"BuildCommand"; //$NON-NLS-1$  //$NON-NLS-2$
	public static final String PID_CommandAutoPush= "com.ibm.etools.iseries.remotebuild.styles."+"CommandAutoPush"; //$NON-NLS-1$  //$NON-NLS-2$
	public static final String PID_BuildSourceFile= "com.ibm.etools.iseries.remotebuild.styles."+"BuildSourceFile"; //$NON-NLS-1$  //$NON-NLS-2$

	/**
	 * These two keys, along with the command auto-push key above, default to true in the
	 * initializer.
	 */
	public static final String PID_ProgramAutoGenerate= "com.ibm.etools.iseries.remotebuild.styles."+"ProgramAutoGenerate"; //$NON-NLS-1$  //$NON-NLS-2$
	public static final String PID_ProgramAutoPush= "com.ibm.etools.iseries.remotebuild.styles."+"ProgramAutoPush"; //$NON-NLS-1$  //$NON-NLS-2$

}
