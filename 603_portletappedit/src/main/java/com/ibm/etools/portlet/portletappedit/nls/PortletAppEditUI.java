/*
 * Holds the editor's labels, buttons, section notes and undo-menu texts as public static fields.
 * Eclipse NLS fills them once, when the class loads, from the portletappedit_ui properties bundle.
 * NLS binds each field to the bundle key with exactly the same name, so renaming a field means
 * renaming its key too. Otherwise the field receives NLS's missing-message text instead of a
 * translation.
 */
package com.ibm.etools.portlet.portletappedit.nls;

import org.eclipse.osgi.util.NLS;

public final class PortletAppEditUI extends NLS {
	/**
	 * Base name resolved with this class's class loader; the properties file must sit in this
	 * package under this name, and locale variants add a suffix to it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.portletappedit.nls.portletappedit_ui"; //$NON-NLS-1$
	public static String Portlets_UI_;
	public static String PORTLET_APPLICATION_UI_;
	public static String CONCRETE_PORTLET_APPLICATION_UI_;
	/**
	 * NLS matches the field name verbatim, runs of underscores included, so the key here must
	 * carry the same four underscores.
	 */
	public static String ADD_PORTLET____UI_;
	public static String ADD_CONCRETE_PORTLET____UI_;
	public static String NEW_CONCRETE_PORTLET_APP_UI_;
	public static String REMOVE_UI_;
	public static String ADD_UI_;
	public static String ADD____UI_;
	public static String BROWSE____UI_;
	/**
	 * Keys ending in a double underscore differ from similarly named ones with one, such as
	 * LOCALE__UI_ versus LOCALE_UI_; each needs its own entry.
	 */
	public static String Display_name__UI_;
	public static String UID__UI_;
	public static String ID__UI_;
	public static String VERSION_MAJOR__UI_;
	public static String VERSION_MINOR__UI_;
	public static String CACHE_SHARED_UI_;
	public static String ALLOW_MAXIMIZED_UI_;
	public static String ALLOW_MINIMIZED_UI_;
	public static String SUPPORT_MARKUP_UI_;
	public static String SUPPORT_VIEW_UI_;
	public static String SUPPORT_CONFIGURE_UI_;
	public static String SUPPORT_EDIT_UI_;
	public static String SUPPORT_HELP_UI_;
	public static String OUTPUT_NONE_UI_;
	public static String OUTPUT_FRAGMENT_UI_;
	public static String OUTPUT_DOCUMENT_UI_;
	public static String CONFIG_NAME_UI_;
	public static String CONFIG_VALUE_UI_;
	public static String CONTEXT_NAME_UI_;
	public static String CONTEXT_VALUE_UI_;
	public static String SETTING_NAME_UI_;
	public static String SETTING_VALUE_UI_;
	public static String LOCALE__UI_;
	public static String LOCALE_ADD____UI_;
	public static String LOCALE_REMOVE_UI_;
	public static String DEFAULT_LOCALE_UI_;
	public static String TITLE__UI_;
	public static String TITLE_SHORT__UI_;
	public static String DESCRIPTION__UI_;
	public static String KEYWORDS__UI_;
	public static String LOCALE_EDIT_TITLE_UI_;
	public static String LOCALE_INFO_TITLE_UI_;
	public static String LOCALE_INFO_UI_;
	public static String MARKUP_EDIT_TITLE_UI_;
	public static String MARKUP_INFO_UI_;
	public static String MARKUP__UI_;
	public static String SERVLET__UI_;
	public static String SERVLET_CLASS__UI_;
	public static String SERVLET_MAPPING__UI_;
	public static String SERVLET_SELECT_TITLE_UI_;
	public static String SERVLET_SELECT_NAME_UI_;
	public static String SERVLET_SELECT_INFO_UI_;
	public static String STATUS_UI_;
	public static String STATUS_USED_UI_;
	public static String STATUS_NOT_USED_UI_;
	public static String PORTLET__UI_;
	public static String PORTLET_SELECT_TITLE_UI_;
	public static String PORTLET_SELECT_NAME_UI_;
	public static String NEW_PARAM_UI_;
	public static String NEW_VALUE_UI_;
	public static String NEW_CONCRETE_APP_UI_;
	public static String NEW_CONCRETE_PORTLET_UI_;
	public static String NEW_PORTLET_UI_;
	public static String UNTITLED_UI_;
	/**
	 * Names from here to UNDO_C_PORTLET_ADD_UI_ are texts for undo/redo steps; a string of this
	 * kind is what the recording methods of the property pages take as their label.
	 */
	public static String UNDO_MARKUP_ADD_UI_;
	public static String UNDO_MARKUP_REMOVE_UI_;
	public static String UNDO_MARKUP_EDIT_UI_;
	public static String UNDO_CACHE_EDIT_UI_;
	public static String UNDO_ALLOWS_EDIT_UI_;
	public static String UNDO_PORTLET_ID_UI_;
	public static String UNDO_REPLACE_SERVLET_UI_;
	public static String UNDO_REPLACE_PORTLET_UI_;
	public static String UNDO_LANGUAGE_ADD_UI_;
	public static String UNDO_LANGUAGE_REMOVE_UI_;
	public static String UNDO_DEF_LOCALE_EDIT_UI_;
	public static String UNDO_ITEM_REMOVE_UI_;
	public static String UNDO_CONTEXT_ADD_UI_;
	public static String UNDO_CONTEXT_REMOVE_UI_;
	public static String UNDO_SETTING_ADD_UI_;
	public static String UNDO_SETTING_REMOVE_UI_;
	public static String UNDO_CONFIG_ADD_UI_;
	public static String UNDO_CONFIG_REMOVE_UI_;
	public static String UNDO_CONFIG_EDIT_UI_;
	public static String UNDO_PORTLET_ADD_UI_;
	public static String UNDO_C_APP_ADD_UI_;
	public static String UNDO_C_PORTLET_ADD_UI_;
	/**
	 * Section headings and their notes are separate keys, such as CACHE_UI_ and CACHE_NOTE_UI_; a
	 * missing note affects only its own field.
	 */
	public static String PORTLETS_NOTE_UI_;
	public static String DETAILS_UI_;
	public static String DETAILS_APP_UI_;
	public static String DETAILS_PORTLET_UI_;
	public static String DETAILS_C_APP_UI_;
	public static String DETAILS_C_PORTLET_UI_;
	public static String CACHE_UI_;
	public static String CACHE_NOTE_UI_;
	public static String EXPIRE_ALWAYS_UI_;
	public static String EXPIRE_NEVER_UI_;
	public static String EXPIRE_PERIOD_UI_;
	public static String SECONDS_UI_;
	public static String ALLOWS_UI_;
	public static String ALLOWS_NOTE_UI_;
	public static String MARKUPS_UI_;
	public static String MARKUPS_NOTE_UI_;
	public static String CONFIG_UI_;
	public static String CONFIG_NOTE_UI_;
	public static String CONTEXT_UI_;
	public static String CONTEXT_NOTE_UI_;
	public static String LANGUAGE_UI_;
	public static String LANGUAGE_NOTE_UI_;
	public static String LOCALE_UI_;
	public static String TITLES_UI_;
	public static String TITLES_NOTE_UI_;
	public static String SETTING_UI_;
	public static String SETTING_NOTE_UI_;
	/**
	 * Starts with an underscore, so the bundle key must start with one as well.
	 */
	public static String _UI_Portlet_Deployment_Descriptor;
	/**
	 * Confirm and Confirm_Save carry no _UI_ suffix; their keys are the bare names.
	 */
	public static String Confirm;
	public static String Confirm_Save;
	public static String NEW_PORTLET_APP_UI_;
	public static String UNDO_PORTLET_APP_UI_;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PortletAppEditUI.class);
	}

	/**
	 * No instances are needed, because every value lives in a static field set by the static
	 * initializer.
	 */
	private PortletAppEditUI() {
	}
}
