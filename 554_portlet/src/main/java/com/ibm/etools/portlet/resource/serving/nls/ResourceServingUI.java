/*
 * Holds the localized user-interface strings for the resource-serving wizard as public static
 * fields. The static initializer hands the bundle name and this class to NLS, which fills each
 * field from the properties bundle before any caller can read it. The wizard page and wizard read
 * these fields for titles, descriptions, group captions and field labels.
 */
package com.ibm.etools.portlet.resource.serving.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Accessor class for NLS messages
 */
public final class ResourceServingUI extends NLS {

	
	// The following block of statements is required boilerplate code to use the NLS support.

	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.resource.serving.nls.resourceServing_ui"; //$NON-NLS-1$

	/**
	 * Each field name has to match a key in the bundle, because NLS assigns values by field name;
	 * renaming a field without renaming its key leaves the field without its text.
	 */
	public static String _UI_Insert_a_resourceServing_URL;
	public static String _UI_cannot_insert_message;
	public static String _UI__Resource_label;
	public static String _UI_Insert_Trigger_Action;
	
	public static String _UI_Trigger_Message;
	public static String _UI_Select_Property;
	public static String _UI_Select_Property_Desc;
	public static String _UI_Trigger_Value;
	public static String _UI_ResoureceTitle;
	public static String _UI__Property_Name;
	public static String _UI__CustomPortlet___;
	public static String CUSTOM_PORTLET_GRP;
	public static String CUSTOM_DESCRIPTION;
	public static String PKG_PREFIX;
	public static String CLASS_PREFIX;
	public static String SUPER_CLASS_NAME;
	public static String _UI_No_Prefix;
	public static String _UI_Insert_an_RS_trigger;
	public static String _UI_Custom_RS_Message;
	public static String _UI_RS_Message;
	public static String _UI_No_ID;
	public static String _UI_No_VAR;
	public static String RS_DESC;
	public static String RESOURCE_SERVING_GRP;
	public static String RS_DESCRIPTION;
	public static String RESOURCE_ID;
	public static String RESOURCE_VAR;

    static {
        // initialize resource bundle for message access
        NLS.initializeMessages(BUNDLE_NAME, ResourceServingUI.class);
    }

    /**
     * The private constructor blocks instances, since every string is read through the static
     * fields.
     */
    private ResourceServingUI() {
    }
}
