/*
 * Holds the translated strings used by the custom controls and dialogs. The static block has NLS
 * copy each value from the properties bundle into the public static field whose name matches the
 * key, when the class is first loaded.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import org.eclipse.osgi.util.NLS;

public class CustomControlsMessages extends NLS {
		
	/**
	 * Base name of the properties bundle. Its keys must match the field names below exactly, or
	 * those fields get no text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.controls.messages"; //$NON-NLS-1$

	public static String SelectionDialog_8, SelectionDialog_9;
    /**
     * Labels for the expand and collapse buttons in BaseSelectionControl.
     */
    public static String SCA_EXPAND_ALL_BUTTON_TEXT;
    public static String SCA_COLLAPSE_ALL_BUTTON_TEXT;
	
	public static String AddPolicySetAction_3;
	
    public static String NewObjectDialog_2;
    public static String SCAAddNamespaceAction_0;
    public static String SCAAddNamespaceAction_2;
    
    public static String AddPolicySetAction_4, AddPolicySetAction_5;

    /**
     * Labels for the Add and Remove buttons created by AddRemoveTableControls.
     */
    public static String AddRemoveTableControls_0,AddRemoveTableControls_1;
    
    public static String LABEL_REFRESH_COMPONENT_SERVICES;
    public static String LABEL_REFRESH_COMPONENT_REFERENCES;
    public static String LABEL_REFRESH_COMPONENT_PROPERTIES;
    public static String LABEL_REFRESH_COMPONENT_DIALOG_TITLE;
    public static String RefreshComponentDialog_SECOND_TITLE;
    public static String LABEL_REFRESH_COMPONENT_SELECT_UPDATE;
    public static String LABEL_REFRESH_COMPONENT_NAME;
    public static String RefreshComponentDialog_WARNING_REPLACE_ITEMS;	
    
    /**
     * Title, button labels and checkbox text for AddProjectReferencesDialog.
     */
    public static String PROJECT_REFERENCE_DIALOG;
    public static String OK;
    public static String CANCEL;
    public static String DO_NOT_SHOW_THIS_MESSAGE_AGAIN;
    
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CustomControlsMessages.class);
	}
}
