/*
 * Holds the plug-in's translatable messages as static String fields filled from the
 * com.ibm.etools.model2.faces.nls.faces bundle.
 */
package com.ibm.etools.model2.faces.nls;

import org.eclipse.osgi.util.NLS;

public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.faces.nls.faces";

    /**
     * NLS sets each public static field to the bundle value whose key equals the field name, so
     * renaming a field requires renaming its key.
     */
    public static String FacesChangeCommand_0;
    public static String IntegrationUtils_2;
	public static String wizards_common_error_noProjects;	
    public static String wizards_common_error_mbname_verybad;
    public static String wizards_common_error_mbname_already_exists_mapped_to_different_scope;
    public static String wizards_common_error_mbname_already_exists_mapped_to_different_class;
	public static String wizards_common_error_action_already_exists;
	public static String new_faces_action;
	public static String faces_action;
	public static String faces_action_description;
	public static String managed_bean_info;
	public static String config_file_name;
	public static String managed_bean_name;
	public static String managed_bean_scope;
	public static String managed_bean_class_info;
	public static String action_method;
	public static String wizard_error_read_only_class;
	public static String wizard_error_invalid_class;
	public static String wizard_error_invalid_action;
	public static String wizard_error_save_files_label;
	public static String wizard_error_save_file_text;
	public static String wizard_error_save_files_text;
	public static String wizard_save_dirty_editors;
	public static String managed_bean_class;
	public static String projectSelection;
	public static String selectAFacesProject;	
	public static String noFacesProjects;
	
	
	static {
		// Runs once when the class loads, before any message field is read; without it every field
		// stays null.
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private ResourceHandler() {
	}

	
}
