/*
 * Exposes localized message strings as public static fields that Eclipse NLS fills from a
 * properties bundle when the class is first initialized. Each field name is the key looked up in
 * the bundle, and the static block at the end binds the bundle to this class. Because that binding
 * runs during class initialization, every field holds its text before any caller can read it.
 * Callers read the fields directly; there are no accessors and no instances.
 */
package com.ibm.etools.linkscollection.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Internal Wrapper NL-enabled String manager.
 *
 */

public final class ResourceHandler extends NLS {


	/**
	 * Base name of the message bundle handed to NLS.initializeMessages below; the field names in
	 * this class must match its keys exactly, including leading underscores and trailing digits.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.linkscollection.nls.LinksCollection"; //$NON-NLS-1$

	/**
	 * Private so the class is never instantiated; messages are reached only through the static
	 * fields.
	 */
	private ResourceHandler() {
	}
	// constants coming from LinksCollection.properties
	public static String  _25concat_ERROR_;
	/**
	 * Each of these fields stays null until the static initializer runs, then NLS sets it to the
	 * bundle value whose key equals the field name, so renaming a field without renaming its key
	 * leaves it without its localized text.
	 */
	public static String _28concat_ERROR_;
	public static String file_path_ERROR_;
	public static String error_getting_contents_ERROR_;
	public static String error_parsing_file_ERROR_;
	public static String  _18concat_EXC_;
	public static String _29concat_EXC_;
	public static String _1concat_EXC_;
	public static String  _27concat_ERROR_;
	public static String _28concat_EXC_;
	public static String WTMSG_conents_ERROR_;
	public static String Error_UI_;
	public static String Broken_Link__UI_;
	public static String Broken_Link_Extra_UI_;
	
	
	public static String Broken_Link_UI_;
	public static String WTMSG__failed_retrieving_W_EXC_;
	public static String WTMSG___error_retrieving_w_EXC_;
	public static String Document_can__t_be_loaded__EXC_;
	public static String Web_Tooling_Error_UI_;
	public static String An_error_has_occurred_ERROR_;
	public static String WTMSG__Document_root_not_f_EXC_;
	public static String  _ERROR_Unable_to_set_restore_preferences_for_com_ibm_etools_linkscollection_1;
	public static String _UI_Unverified_5;
	public static String _UI_Correct_working_link_6;
	public static String  ERROR_CSSParser_not_initialized___1;
	public static String  ERROR_JavaScriptParser_not_initialized___1;
	public static String  ERROR_JavaScriptParser_not_initialized___2;
	/**
	 * JSPDispatcher problems
	 */
	public static String _EXC_Failed_to_create_JSPDispatcher_parser_registries_2;
	/**
	 * FlatModel problems
	 */
	public static String _EXC_Failed_to_create_FlatModel___1;
	public static String Ambiguous_link__An_EAR_exists_that_contains__1;
	public static String _but_does_not_contain__2;
	/**
	 * ETLink problems
	 */
	public static String _ERROR_Error__could_not_load_LinkFactory_class___1;
	public static String _ERROR_Error__could_not_load_LinkFactory_class___2;
	public static String _ERROR_Error_parsing_link_1;
	/**
	 * JSFActionLink problems
	 * 
	 */
	public static String _Anchor_does_not_exist__1;
	/**
	 * JSPLink problems
	 */
	public static String It_is_invalid_to_link_to_resources_under_the_WEB_INF_directory__1;
	/**
	 * JSPActionLink problems
	 */
	public static String Standalone_TLD_files_must_be_under_the_WEB_INF_directory__2;
	/**
	 * LinkUtil problems
	 * 
	 */
	public static String No_valid_LinkFactory_class_1;
	public static String Convert_Links_UI_;
	/**
	 * ConvertLinksAction
	 */
	public static String The_links_in_the_selected__UI_;
	public static String Depth_limit_when_following_UI_;
	public static String No_limit_UI_;
	public static String Limit_to__UI_;
	public static String Do_not_follow_links_to_fil_UI_;
	public static String Convert_links_to_document__UI_;
	public static String Become_new_center_UI_;
	public static String Broken_Links_UI_;
	public static String hideorshow_broken_links_UI_;
	public static String error_getting_link_ERROR_;
	/**
	 * Preferences UI
	 */
public static String Link_style__3;
	
	public static String Modify_all_links_in_the_project_automatically_40;
	public static String Prompt_before_modifing_links_in_the_project_41;
	 
	
	public static String Links___Incoming_links_may_be_out_of_date___Enable_LinksBuilder___1;
	public static String Links_2;
	public static String Link_Fixes_UI_;
	 
	//END - Static method variables.

	// --- Begin Initialization code ------------------------------------------------------------------------------------------

	static Class resourceHandlerClass;

	static {
		// The cached reference is null when class initialization starts, so the lookup below runs
		// here.
		Class currentClass = resourceHandlerClass;
		if (currentClass == null) {
			try {
				// Looks up this same class by name; a ClassNotFoundException is rethrown as
				// NoClassDefFoundError because a static initializer cannot throw a checked
				// exception.
				currentClass = Class.forName("com.ibm.etools.linkscollection.nls.ResourceHandler");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			// Caches the Class object in the package-visible field for later reads.
			resourceHandlerClass = currentClass;
		}
		// Runs as the last step of the initializer: it assigns every message field from the
		// bundle, so all fields are populated before the class finishes initializing and before
		// any caller reads them.
		NLS.initializeMessages(BUNDLE_NAME, currentClass);
	}
}
