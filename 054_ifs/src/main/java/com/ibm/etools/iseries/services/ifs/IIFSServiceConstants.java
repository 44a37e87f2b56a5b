/*
 * Gathers string constants shared by the IFS service, chiefly preference keys built by appending
 * suffixes to the package-name prefix so they stay distinct from other plug-ins' keys.
 */
package com.ibm.etools.iseries.services.ifs;

public interface IIFSServiceConstants {
	
	public static final String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	// Used for constructing resource IDs
	public static final String PREFIX = "com.ibm.etools.iseries.services.ifs."; //$NON-NLS-1$
		
	/**
	 * Same value as PREFIX, so keys built from either match exactly.
	 */
	public static final String RESID_PREFIX = PREFIX;
	
	// Preferences
	public static final String RESID_PREF_PREFIX        = RESID_PREFIX + "preferences."; //$NON-NLS-1$
	public static final String RESID_PREF_IFS_STRIP        = RESID_PREF_PREFIX + "ifs.strip"; //$NON-NLS-1$
	public static final String RESID_PREF_IFS_CCSID_NEW_FILES = RESID_PREF_PREFIX + "ifs.CCSID.newfiles"; //$NON-NLS-1$
	public static final String CCSID_DEFAULT_VALUE = "*JOB";  //$NON-NLS-1$
	
}
