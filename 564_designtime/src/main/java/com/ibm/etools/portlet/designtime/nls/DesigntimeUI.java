package com.ibm.etools.portlet.designtime.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static field is filled by NLS from the bundle key of the same name; renaming a field
 * requires renaming its key.
 */
public final class DesigntimeUI extends NLS {

    /**
     * Fully qualified filename of the strings related to this class.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portlet.designtime.nls.designtime_ui"; //$NON-NLS-1$

	public static String E_LDClass;

	public static String _UI_CSS_Settings_description;
	public static String _UI_Portal_Project_label;
	public static String _UI_Theme_label;
	public static String _UI_none;
	public static String _UI_LDAP_DN;
	public static String _UI_MEMBER_DN;
	public static String _UI_EMAIL;
	public static String _UI_WMMID;
	public static String _UI_Stylesheet_name;
	
	public static String _Undefined_Runtime;
	public static String _Undefined_Runtime_ErrorMsg;
	
	

    static {
        // load message values from bundle file & initialize constants
    	NLS.initializeMessages(BUNDLE_NAME, DesigntimeUI.class);
	}
    
	/**
	 * Only the static fields are used, so instances are not allowed.
	 */
	private DesigntimeUI() {
	}
}
