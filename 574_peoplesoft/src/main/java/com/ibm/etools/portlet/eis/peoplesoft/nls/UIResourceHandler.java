/*
 * Holds the user-interface labels, titles, tooltips and messages for the PeopleSoft wizards,
 * dialogs and actions. The static block has Eclipse NLS load the eisps_ui bundle once, when the
 * class is first used. NLS then sets each public static String field to the value of the
 * properties key with the same name. Callers read the fields directly, for example as the wizard
 * window title.
 */
package com.ibm.etools.portlet.eis.peoplesoft.nls;

import org.eclipse.osgi.util.NLS;

public final class UIResourceHandler extends NLS {
    /**
     * This is a bundle base name, not a file path. NLS adds the locale suffix and the .properties
     * extension when it looks the file up.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.peoplesoft.nls.eisps_ui"; 

    /**
     * The class exists only as a holder of static fields, so the private constructor keeps it from
     * being created elsewhere.
     */
    private UIResourceHandler() {
        // Do not instantiate
    }

    // Insert data list action
    public static String InsertDataListAction_PS_Record_List;
    /**
     * For NLS to set these fields, they must stay public, static and non-final. A field whose key
     * is absent from the bundle gets a missing-message placeholder in place of real text.
     */
    public static String InsertDataListAction_ToolTip_RecordList;
    
    // Insert Data Object Action
    public static String InsertDataObjectAction_PS_Record;
    public static String InsertDataObjectAction_ToolTip_Record;
    
    // SDO Feature creation extension
    public static String PSSDOFeature_UI_label;
    public static String PSSDOFeature_UI_description;
    public static String PSSDOFeatureOperation_UI_creating;
    
    // Get Wizard Pages extension
    public static String WizardPagesContrib_UI_con_title;
    public static String WizardPagesContrib_UI_con_message;
    public static String WizardPagesContrib_UI_fields_title;
    public static String WizardPagesContrib_UI_fields_message;
    public static String WizardPagesContrib_UI_fields_label;
    
    // FieldSelectionPage
    public static String FieldSelectionPage_UI_E_value;
    /**
     * Field names follow the prefix of the class that uses them plus a key suffix. Renaming one
     * means renaming the same key in eisps_ui.properties.
     */
    public static String FieldSelectionPage_UI_create_keys;
    
    // ConfigureDialogFactory
    public static String ConfigureDialogFactory_UI_title;
    
    // AvailableActionsConfirmation
    public static String AvailableActionsConfirmation_UI_msg;
    public static String AvailableActionsConfirmation_UI_title;
    public static String AvailableActionsConfirmation_UI_header_Action;
    public static String AvailableActionsConfirmation_UI_header_Supported;
    public static String AvailableActionsConfirmation_UI_action_Create;
    public static String AvailableActionsConfirmation_UI_action_Find;
    public static String AvailableActionsConfirmation_UI_action_Get;

    //ConnectionSelectionPage
    public static String ConnectionSelectionPage_UI_Verify;
    public static String ConnectionSelectionPage_UI_ci;
    public static String ConnectionSelectionPage_UI_ci_props;
    public static String ConnectionSelectionPage_UI_info_message;
    /**
     * The three Not_Supported entries are separate keys, so each can carry its own translated
     * text.
     */
    public static String ConnectionSelectionPage_UI_Create_Not_Supported;
    public static String ConnectionSelectionPage_UI_List_Not_Supported;
    public static String ConnectionSelectionPage_UI_Record_Not_Supported;
    public static String ConnectionSelectionPage_UI_E_wrongBusinessObject;
    
    //PSConnectionCreateAndEditDialog
    public static String PSConnectionCreateAndEditDialog_UI_libraries;
    public static String PSConnectionCreateAndEditDialog_UI_browse;
    public static String PSConnectionCreateAndEditDialog_UI_lib_title;
    public static String PSConnectionCreateAndEditDialog_UI_lib_desc;

    // PSConnectionURIAssembleDialog
    public static String PSConnectionURIAssembleDialog_UI_hostname;
    public static String PSConnectionURIAssembleDialog_UI_port;
    /**
     * Although it ends in an underscore, this is still bound by its exact name,
     * PSConnectionURIAssembleDialog_, in the bundle.
     */
    public static String PSConnectionURIAssembleDialog_;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, UIResourceHandler.class);
    }

}
