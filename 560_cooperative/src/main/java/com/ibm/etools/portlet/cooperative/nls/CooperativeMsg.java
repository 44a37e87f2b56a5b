package com.ibm.etools.portlet.cooperative.nls;

import org.eclipse.osgi.util.NLS;

/**
 * This is the internationalization class for the Cooperative plugin.  It bootstraps the
 * message classes for this particular package which are from a properties file.
 *
 */
public final class CooperativeMsg extends NLS 
{
	/**
	 * Must name the properties file by package path, without the extension, or initialization
	 * finds no bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.cooperative.nls.cooperative_msg";//$NON-NLS-1$
	
	/** Validation message for no WSDL file */
	public static String C2A_VALIDATION_ERROR_NO_WSDL_FILE;
	
	/** Validation message for invalid WSDL file */
	public static String C2A_VALIDATION_ERROR_INVALID_WSDL_FILE;
	
	/** Validation message for no NLS file */
	public static String C2A_VALIDATION_ERROR_NO_NLS_FILE;
	
	/** Validation message for invalid NLS file */
	public static String C2A_VALIDATION_ERROR_INVALID_NLS_FILE;
	
	/**
	 * Only static fields are used, so instances are never needed.
	 */
	private CooperativeMsg() 
	{
	}
	/**
	 * Each public static String field is filled from the property whose key equals the field name
	 * exactly.
	 */
	static 
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CooperativeMsg.class);
	}	
}
