/*
 * Holds the UI strings for the portlet JSF tooling as public static String fields. The static
 * block fills these fields from the faces_ui resource bundle when the class loads.
 * NLS.initializeMessages matches each field by name to a key in the bundle. A field therefore has
 * its text only after the class is initialized, and renaming a field without renaming its key
 * leaves the field without text. The private constructor keeps the class from being instantiated,
 * so callers read the fields directly.
 */
package com.ibm.etools.portlet.jsf.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Portlet UI catalog
 */
public final class FacesUI extends NLS {

	/**
	 * This is public so that other code can open the same bundle. It must match the properties
	 * file location, because the static block loads the bundle by this base name.
	 */
	public static final String BUNDLE_NAME = "com.ibm.etools.portlet.jsf.nls.faces_ui"; //$NON-NLS-1$

	private FacesUI() {
		//Do not instance
	}
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, FacesUI.class);
	}

		
	// FacesPortletCreationOperation
	public static String FacesPortletCreationOperation_Enabling;
	
	// JSRPortletTypeFeature
	public static String JSRPortletTypeFeature_Label;
	public static String JSRPortletTypeFeature_Desc;
	
	// WP4PortletTypeFeature
	public static String WP4PortletTypeFeature_Label;
	public static String WP4PortletTypeFeature_Desc;
	
	// MiscSettingsPage
	public static String MiscSettingsPage_Title;
	public static String MiscSettingsPage_Desc;
	public static String MiscSettingsPage_InitialPagesControl_Desc;
	public static String MiscSettingsPage_ViewMode_Label;
	public static String MiscSettingsPage_EditMode_Label;
	public static String MiscSettingsPage_HelpMode_Label;
	public static String MiscSettingsPage_ConfigMode_Label;
	public static String MiscSettingsPage_InitialPage_Label;
	public static String MiscSettingsPage_Model_Label;
	
	// SetAsModePage
	public static String SetAsModePage_Title;
	public static String SetAsModePage_Desc;
	public static String SetAsModePage_Checkbox_Label;
    public static String SetAsModePage_Mode_Label;
    public static String SetAsModePage_Portlet_Label;
    
    // MiscSubclass
    public static String MiscSettingsPage_Subclass_Checkbox_Label;

    public static String PageContent_PlaceContentHere;
    public static String Bridge_OldResource;
    public static String Bridge_NewResource;
    public static String Bridge_Question;
    public static String Bridge_UpdateResource;
    public static String Bridge_PortletBridge;
    public static String Bridge_Yes;
    public static String Bridge_Later;
    public static String Bridge_Never;
    public static String Bridge_UpdatePortletBridge;
    public static String Bridge_QuickFix;
}
