/*
 * Holds the localized message strings for the web page core code; at class load, NLS fills each
 * public static String field from the properties bundle named by BUNDLE_NAME, using the field's
 * own name as the key.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{

	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.webpage.javaee.core.internal.nls.webpage_core";//$NON-NLS-1$

	public static String J2EEPostOperation_Error_editing_webxml;

	public static String ServletDataModelProvider_Duplicate_URL_Mapping;
	public static String ServletDataModelProvider_Duplicate_Init_Param;

	public static String JSPDataModelProvider_Cannot_use_same_prefix;
	public static String JSPDataModelProvider_prefix_is_reserved;
	public static String JSPDataModelProvider_bad_encoding_for_taglib_prefix;

	public static String BasicPageEditor_browser_does_not_support_frames;

	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class serves only as a holder of static message fields.
	 */
	private Messages()
	{
	}

}
