package com.ibm.etools.ocb;

/**
 * Preference constants of the OCM builder.
 */
public class IOCMPreferenceConstants {
	/**
	 * Preference key for the XML source view.
	 */
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/**
	 * Boolean preference specifying whether the XML source
	 * view of the composition model is shown.
	 */
	public static final String SHOW = "show XML source"; //$NON-NLS-1$
}
