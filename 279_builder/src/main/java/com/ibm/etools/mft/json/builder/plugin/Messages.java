/*
 * Loads localized message strings for the JSON builder plugin into static fields when the class is
 * first used, so callers read them as plain constants.
 */
package com.ibm.etools.mft.json.builder.plugin;

import org.eclipse.osgi.util.NLS;

public class Messages {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
	"5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Sample Vendor 2016, 2016 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Base name of the properties bundle that NLS resolves, with locale variants, under this
	 * package path.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.json.builder.plugin.messages"; //$NON-NLS-1$

	/**
	 * NLS fills each public static String with the bundle value whose key equals the field name,
	 * so renaming a field needs the same change to its key.
	 */
	public static String Builder_Progress_File;	
	public static String Builder_Protocol_Unresolved;
	public static String Builder_Protocol_Duplicate;
	public static String Problem_Marker_Parsing_Exception;
	public static String Problem_Marker_Parsing_Exception_No_Msg;	
	
	static {
		// Runs once at class load, before any message field is read.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		// Do not instantiate
	}
}
