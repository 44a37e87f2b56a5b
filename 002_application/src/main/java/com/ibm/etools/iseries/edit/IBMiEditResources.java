package com.ibm.etools.iseries.edit;

import org.eclipse.osgi.util.NLS;

/** Texts of the IBM i member editing support (only those the callers use). */
public class IBMiEditResources extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.iseries.edit.IBMiEditResources"; //$NON-NLS-1$

	/** Name of the job that opens a member in an editor; {0} is the member's absolute name. */
	public static String MSG_OPEN_EDITOR;

	static {
		NLS.initializeMessages(BUNDLE_NAME, IBMiEditResources.class);
	}
}
