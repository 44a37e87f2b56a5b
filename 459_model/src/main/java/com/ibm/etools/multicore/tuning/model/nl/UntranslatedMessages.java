/*
 * Holds message strings that NLS fills at class load from the bundle named below, giving each
 * public static String field the value stored under its own name.
 */
package com.ibm.etools.multicore.tuning.model.nl;

import org.eclipse.osgi.util.NLS;

public class UntranslatedMessages {

	public static final String copyright = "(c) Copyright Sample Vendor 20011.";

	private static final String BUNDLE_NAME = "com.ibm.etools.multicore.tuning.model.nl.UntranslatedMessages"; //$NON-NLS-1$

	// MigrationProjectChangeListener
	public static String NL_MigrationProjectChangeListener_jobName;
	
	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, UntranslatedMessages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private UntranslatedMessages() {
	}
}
