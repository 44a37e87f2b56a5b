/*
 * Holds the localized UI labels, tooltips, titles and messages for the SAP actions, wizard pages
 * and dialogs. When the class loads, its static block has NLS assign each public static String
 * field the bundle value whose key equals the field name. Adding, removing or renaming a field
 * therefore needs a matching change in the eissap_ui properties. A field with no matching key gets
 * NLS's missing-message text, not null.
 */
package com.ibm.etools.portlet.eis.sap.nls;

import org.eclipse.osgi.util.NLS;

public final class UIResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.sap.nls.eissap_ui";//$NON-NLS-1$

	/**
	 * The class only carries static fields filled at class load, so it is never instantiated.
	 */
	private UIResourceHandler() {
		// Do not instantiate
	}

	/**
	 * Menu label and tooltip for the action that inserts a BAPI-based SAP data object.
	 */
	public static String InsertBAPIAction_SAP_BAPI;
	public static String InsertBAPIAction_ToolTip_SAP_BAPI;

	/**
	 * Menu label and tooltip for the action that inserts an RFM-based SAP data object.
	 */
	public static String InsertRFMAction_SAP_RFM;
	public static String InsertRFMAction_ToolTip_SAP_RFM;
	
	public static String ConfigureDialogFactory_UI_title;
	
	/**
	 * Label, description and progress text for the SAP SDO feature and its creation operation.
	 */
	public static String SAPSDOFeature_UI_label;
	public static String SAPSDOFeature_UI_description;
	public static String SAPSDOFeatureOperation_UI_creating;
	
	/**
	 * Labels on the page that maps parameters between the main, pre and post functions.
	 */
	public static String ParamsMappingSelectionPage_UI_mapping;
	public static String ParamsMappingSelectionPage_UI_main_func;
	public static String ParamsMappingSelectionPage_UI_pre_func;
	public static String ParamsMappingSelectionPage_UI_post_func;
	
	/**
	 * Tree labels that tell import entries apart from export entries.
	 */
	public static String SAPTreeLabelProvider_UI_import;
	public static String SAPTreeLabelProvider_UI_export;
	
	/**
	 * Error text, plus the title and message shown when required libraries are missing while the
	 * SAP tree is filled.
	 */
	public static String SAPTreeContentProvider_Error;
	public static String SAPTreeContentProvider_Missing_Libs_title;
	public static String SAPTreeContentProvider_Missing_Libs_msg;
	
	/**
	 * Labels for searching BAPI object types and choosing the main, pre and post functions.
	 */
	public static String BAPIConnectionSelectionPage_UI_type;
	public static String BAPIConnectionSelectionPage_Set_Pre;
	public static String BAPIConnectionSelectionPage_UI_search;
	public static String BAPIConnectionSelectionPage_UI_main_func;
	public static String BAPIConnectionSelectionPage_UI_object_type;
	public static String BAPIConnectionSelectionPage_UI_prepost_search;
	public static String BAPIConnectionSelectionPage_UI_functions;
	public static String BAPIConnectionSelectionPage_UI_pre_func;
	public static String BAPIConnectionSelectionPage_UI_post_func;
	public static String BAPIConnectionSelectionPage_UI_object;
	public static String BAPIConnectionSelectionPage_Set_Post;
	
	/**
	 * Connection error text and the labels for clearing a chosen pre or post function.
	 */
	public static String BAPIConnectionSelectionPage_UI_E_connection;
	public static String BAPIConnectionSelectionPage_UI_clear_pre_func;
	public static String BAPIConnectionSelectionPage_UI_clear_post_func;
	
	/**
	 * Title and message pairs for each contributed wizard page: connection, fields, mapping, help
	 * values and pre/post functions.
	 */
	public static String WizardPagesContrib_UI_con_title;
	public static String WizardPagesContrib_UI_con_message;
	public static String WizardPagesContrib_UI_fields_title;
	public static String WizardPagesContrib_UI_fields_message;
	public static String WizardPagesContrib_UI_fields_label;
	public static String WizardPagesContrib_UI_map_title;
	public static String WizardPagesContrib_UI_map_message;
	public static String WizardPagesContrib_UI_hv_title;
	public static String WizardPagesContrib_UI_hv_message;
	public static String WizardPagesContrib_UI_prepost_title;
	public static String WizardPagesContrib_UI_prepost_message;
	
	public static String SAPConnectionCreateAndEditDialog_UI_language;
	
	/**
	 * Field labels for assembling a connection URI from host name, system number and client
	 * number.
	 */
	public static String SAPConnectionURIAssembleDialog_UI_hostname;
	public static String SAPConnectionURIAssembleDialog_UI_system_num;
	public static String SAPConnectionURIAssembleDialog_UI_client_num;
	
	/**
	 * Labels for searching remote function modules by group or name and for marking one as main,
	 * pre or post.
	 */
	public static String RFMConnectionSelectionPage_UI_group_search;
	public static String RFMConnectionSelectionPage_UI_name_search;
	public static String RFMConnectionSelectionPage_UI_group;
	public static String RFMConnectionSelectionPage_setAsPre;
	public static String RFMConnectionSelectionPage_UI_name;
	public static String RFMConnectionSelectionPage_UI_search;
	public static String RFMConnectionSelectionPage_UI_main_func;
	public static String RFMConnectionSelectionPage_UI_configure;
	public static String RFMConnectionSelectionPage_UI_group_funcs;
	public static String RFMConnectionSelectionPage_UI_pre_func;
	public static String RFMConnectionSelectionPage_UI_post_func;
	public static String RFMConnectionSelectionPage_UI_legend;
	public static String RFMConnectionSelectionPage_UI_object;
	public static String RFMConnectionSelectionPage_UI_method;
	public static String RFMConnectionSelectionPage_setAsMain;
	public static String RFMConnectionSelectionPage_setAsPost;
	
	public static String RFMConnectionSelectionPage_UI_E_connection;

	/**
	 * Labels on the help values configuration page, including the selection field, sign and
	 * operator columns.
	 */
	public static String HelpValuesConfigurePage_UI_message;
	public static String HelpValuesConfigurePage_UI_help_value;
	public static String HelpValuesConfigurePage_SelectionField;
	public static String HelpValuesConfigurePage_UI_ext;
	public static String HelpValuesConfigurePage_UI_sign;
	public static String HelpValuesConfigurePage_UI_op;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, UIResourceHandler.class);
	}
}
