/*
 * Holds the localized UI strings for the adapter wizard as public static String fields, which the
 * Eclipse NLS mechanism fills from the properties bundle named by BUNDLE_NAME when the class is
 * first loaded. Each field name doubles as its message key, so EMDUIMessageBundle can look a key
 * up by reflection on this class and read its text. Callers read the fields directly.
 */
package com.ibm.etools.mft.adapter.emd.ui.messages;

import org.eclipse.osgi.util.NLS;

public class MessageResource extends NLS {

	/**
	 * Base name of the properties bundle that the static initializer passes to
	 * NLS.initializeMessages together with this class.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.adapter.emd.ui.messages.MessageResourceBundle"; 
	/**
	 * NLS assigns each public static field from the bundle entry whose key equals the field name
	 * exactly. Renaming a field therefore breaks both the bundle match and any reflective lookup
	 * by that key string.
	 */
	public static String EMD_NEXT_STEPS_TIP_title;	
	public static String EMD_NEXT_STEPS_TIP_message;	
	public static String EMD_NEXT_STEPS_TIP_toggle;	
	public static String EMD_HELP_LINK_TEXT;	
	public static String EMD_ITERATIVE_DISCOVERY_ERROR_TITLE;
	public static String EMD_ITERATIVE_DISCOVERY_ERROR_MESSAGE;	
	public static String EMD_PROJECT_MIGRATION_ERROR;
	public static String EMD_CONNECTOR_PROJECT_MIGRATION_ERROR;
	public static String EMD_CONNECTOR_PROJECT_MIGRATION_ERROR_TITLE;
	public static String EMD_WIZARD_TITLE;
	public static String EMD_WIZARD_ITERATIVE_TITLE;
	public static String EMD_TYPE_SELECTION_PAGE_TITLE;
	public static String EMD_TYPE_SELECTION_PAGE_DESC;
	public static String EMD_TYPE_SELECTION_PAGE_DISCOVER_BUTTON_TEXT;
	public static String EMD_TYPE_SELECTION_PAGE_DISCOVER_LABEL_TEXT;
	public static String EMD_TYPE_SELECTION_PAGE_CREATE_BUTTON_TEXT;
	public static String EMD_TYPE_SELECTION_PAGE_CREATE_LABEL_TEXT;	
	public static String EMD_DATA_TYPE_SELECTION_DIALOG_ERROR;	
	public static String EMD_DATA_TYPE_SELECTION_DIALOG_WARNING;	
	public static String DISC_UI_WIZARD_CATEGORY_PAGE_TITLE;
	public static String DISC_UI_WIZARD_CATEGORY_PAGE_DESC;
	public static String DISC_UI_WIZARD_INIT_PAGE_TITLE;
	public static String DISC_UI_WIZARD_INIT_PAGE_DESC;
	public static String DISC_UI_WIZARD_QUERY_PAGE_DESC;
	public static String DISC_UI_WIZARD_PO_CONFIG_PARAMS_PAGE_TITLE;
	public static String DISC_UI_WIZARD_PO_CONFIG_PARAMS_PAGE_DESC;
	public static String J2C_UI_WIZARD_IBOB_SELECTION_PAGE_INBOUND_DESC;
	public static String J2C_UI_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND_DESC;
	public static String DISC_UI_WIZARD_PARAMETERS_PAGE_TITLE;
	public static String DISC_UI_WIZARD_QUERY_PAGE_TITLE;
	public static String DISC_UI_WIZARD_PUBLISH_PROPS_PAGE_TITLE;
	public static String EMD_CONNECTOR_PROJECT_NOT_EXIST_ERROR;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private MessageResource() {
	}


}
