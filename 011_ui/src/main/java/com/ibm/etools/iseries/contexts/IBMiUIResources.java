package com.ibm.etools.iseries.contexts;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the IBM i remote contexts UI.
 */
public class IBMiUIResources extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.iseries.contexts.IBMiUIResources"; //$NON-NLS-1$

	public static String New_Remote_Context;
	public static String Specify_a_remote_location;

	static
	{
		NLS.initializeMessages(BUNDLE_NAME, IBMiUIResources.class);
	}

	private IBMiUIResources()
	{
	}
}
