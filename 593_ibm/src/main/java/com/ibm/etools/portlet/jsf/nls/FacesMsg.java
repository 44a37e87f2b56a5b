package com.ibm.etools.portlet.jsf.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Portlet message catalog
 */
public final class FacesMsg extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.jsf.nls.faces_msg"; //$NON-NLS-1$

	/**
	 * Private so the catalog is only used through its static fields.
	 */
	private FacesMsg() {
		//Do not instance
	}
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, FacesMsg.class);
	}

	/**
	 * Field names must match the keys in the faces_msg bundle; NLS fills each public static String
	 * by name during class initialization.
	 */
	public static String FacesPortletValidator_0;
	public static String FacesPortletValidator_1;
	public static String FacesPortletValidator_2;
	/**
	 * message to be displayed when the page param is missing in the render parameters
	 */
	public static String Validator_MissingPageParam;
	/**
	 * message displayed when jsp does not exist
	 */
	public static String Validator_PageDoesNotExist;
	
	/**
	 * Validation messages for file, folder and class name input; each needs a matching key in the
	 * bundle or NLS reports it missing.
	 */
	public static String Error_MissingFileName;
	public static String Error_WhiteSpaces;
	public static String Error_EndPeriod;
	public static String Error_StartPeriod;
	public static String Error_NotJ2EE13;
	public static String Error_NonPortletProject;
	public static String Error_InvalidFileName;
	public static String Error_FileExists;
	public static String Error_InvalidFileExtension;
	public static String Error_InvalidFolderName;
	public static String Error_MissingLeadingSlash;
	public static String Error_InvalidClassName;
	
	public static String PortletBridgePropertyPage_Label;
	public static String PortletBridgePropertyPage_InvalidLabel;
	
	/**
	 * Title and description pair for the old jar warning.
	 */
	public static String DeleteOldJarFile_WarningTitle;
	public static String DeleteOldJarFile_WarningDescription;
}
