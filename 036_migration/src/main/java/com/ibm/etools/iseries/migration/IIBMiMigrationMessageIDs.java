package com.ibm.etools.iseries.migration;

/*
 * MessageIDs that are used for migration issues and messages.
 */
public interface IIBMiMigrationMessageIDs {
	public static final String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * Message id used when reporting migration issues.
	 */
	public static final String MIGRATION = "MGRW001"; //$NON-NLS-1$
	
}
