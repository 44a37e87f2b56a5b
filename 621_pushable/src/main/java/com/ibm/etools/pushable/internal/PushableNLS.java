/*
 * Holds the plugin's translated messages as static strings. The static initializer fills each
 * public String field from the messages bundle by matching field names to keys, so a field must
 * keep exactly the name of its key.
 */
package com.ibm.etools.pushable.internal;

import org.eclipse.osgi.util.NLS;

public class PushableNLS extends NLS {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	  private static final String BUNDLE_NAME = "com.ibm.etools.pushable.internal.messages"; //$NON-NLS-1$
	
	public static String ConnectLabel;
	
	
	
	public static String ERROR_MAP_FORMAT;
	
	public static String ERROR_MAP_HOST_DNE;
	
	public static String ERROR_MAP_LCL_DNE;
	
	public static String ERROR_MAP_TYP_UNKWN;
		
	public static String ERROR_MAP_TYP_UNSPCFD;
	
	public static String ERROR_MAP_HOST_UNSPCFD;
	
	public static String ERROR_RES_LOC_UNKWN;
	
	public static String ERROR_UNPUSHABLE_ACCESSED;
	
	public static String ERROR_REMOTE_USED_MULTI;
	
	public static String Lable_Sync_title;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PushableNLS.class);
	}
	
}
