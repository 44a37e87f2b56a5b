/*
 * Holds localized strings for project nature, save participant and launch properties messages.
 * NLS.initializeMessages assigns each public static field the bundle value whose key equals the
 * field name once the class is initialized.
 */
package com.ibm.etools.webtools.debug.config;

import org.eclipse.osgi.util.NLS;

/**
 * Config message handler class.
 *
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved through this class's loader, so moving the
	 * bundle file requires changing this string.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.debug.config.messages"; //$NON-NLS-1$
	/**
	 * Field names must match bundle keys exactly; NLS gives a field with no matching key a
	 * placeholder "missing message" text instead of a translation.
	 */
	public static String SaveParticipant_Failed_to_delete_old_file;
	public static String SaveParticipant_Failed_to_save_project_state;
	public static String SaveParticipant_Save_FAILS_to_writeState;
	public static String ProjectNature_Add_Nature;
	public static String ProjectNature_Remove_Nature;
	public static String LaunchPropertiesPage_Enable_Firebug_Refresh_When_Building_This_Project;
	public static String LaunchPropertiesPage_Cannot_show_project_properties__;
	public static String SaveParticipant_Failed_to_save_Fireclipse_project_settings;
	public static String LaunchPropertiesPage_Firebug_Refresh_Builder;
	public static String ProjectNature_Add_;
	public static String ProjectNature_Remove_;
	public static String LaunchPropertiesPage_Failed_to_create_nature_control;
	public static String ProjectNature_Failed_to_add_Builder__already_have_;
	public static String ProjectNature__to_setDescription_to_addNature_;
	public static String ProjectNature_Failed_to_setDescription_in_addNature_;
	public static String ProjectNature__to_setDescription_to_remove_builder_;
	public static String ProjectNature_Failed_to_remove_Builder__no_such_;
	public static String ProjectNature_Failed_to_remove_Nature__no_such_;
	public static String ProjectNature_Failed_to_filter_projects_for_nature_id;
	public static String ProjectNature_Failed_to_add_Nature_already_have;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is not instantiated and the messages are read only through the static
	 * fields.
	 */
	private Messages() {
	}
}
