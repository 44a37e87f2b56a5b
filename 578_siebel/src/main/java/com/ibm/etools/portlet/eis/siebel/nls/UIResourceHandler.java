/*
 * Holds the user-interface labels, tooltips, titles and validation messages of the Siebel tooling
 * as public static fields, filled by Eclipse NLS from the eissiebel_ui bundle when the class is
 * initialized; other classes read the fields directly.
 */
package com.ibm.etools.portlet.eis.siebel.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized user interface messages.
 */
public final class UIResourceHandler extends NLS {

	/**
	 * The NON-NLS marker keeps Eclipse's externalization check from flagging this bundle name
	 * itself as text to translate.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.siebel.nls.eissiebel_ui";//$NON-NLS-1$
	
	public static String InsertDataListAction_Siebel_Record_List;

	public static String InsertDataListAction_ToolTip_RecordList;

	public static String InsertDataObjectAction_Siebel_Record;

	public static String InsertDataObjectAction_ToolTip_Record;

	/**
	 * Used as the window title of the SDO data wizard that ConfigureDialogFactory opens for an
	 * existing Siebel mediator.
	 */
	public static String ConfigureDialogFactory_UI_title;

	public static String SiebelSDOFeature_UI_label;

	public static String SiebelSDOFeature_UI_description;

	public static String SiebelSDOFeatureOperation_UI_creating;

	public static String ConnectionSelectionPage_UI_legend;

	public static String ConnectionSelectionPage_UI_object;

	public static String ConnectionSelectionPage_UI_component;

	public static String ConnectionSelectionPage_UI_E_wrongBusinessObject;

	public static String ConnectionSelectionPage_UI_E_wrongBusinessComponent;

	public static String WizardPagesContrib_UI_con_title;

	public static String WizardPagesContrib_UI_con_message;

	public static String WizardPagesContrib_UI_fields_title;

	public static String WizardPagesContrib_UI_fields_message;

	public static String WizardPagesContrib_UI_fields_label;

	public static String FieldSelectionPage_UI_E_value;

	public static String FieldSelectionPage_viewmode;

	public static String SiebelConnectionCreateAndEditDialog_UI_language;

	public static String SiebelConnectionCreateAndEditDialog_UI_libraries;

	public static String SiebelConnectionCreateAndEditDialog_UI_browse;

	public static String SiebelConnectionCreateAndEditDialog_UI_select;

	public static String SiebelConnectionCreateAndEditDialog_UI_message;

	public static String SiebelConnectionURIAssembleDialog_UI_enterprise;

	public static String SiebelConnectionURIAssembleDialog_UI_server;

	public static String SiebelConnectionURIAssembleDialog_UI_manager;

	public static String SiebelConnectionURIAssembleDialog_UI_siebel;

	static {
		// load message values from bundle file
		Class cls = com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler.class;
		// Binds every field above to the key of the same name; renaming a field without renaming
		// its key leaves that field with the NLS missing-message text.
		NLS.initializeMessages(BUNDLE_NAME, cls);
	}

	/**
	 * Private so the class serves only as a holder of static fields.
	 */
	private UIResourceHandler() {
		// Do not instantiate
	}
}
