/*
 * Holds the plug-in's translatable UI strings as public static fields that Eclipse NLS fills in
 * from a properties bundle. When the class is first loaded, the static initializer passes the
 * bundle base name and this class to NLS.initializeMessages. That call matches each public static
 * String field to the bundle key of the same name and assigns its localized value. Callers read
 * the fields directly, as the outline label provider does with the grid labels, and no instance is
 * ever created.
 */
package com.ibm.etools.rpe.jquery.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS so that NLS.initializeMessages can fill the static fields by reflection. Each field
 * name must equal a key in the bundle, so renaming a field without renaming its key leaves the
 * field unmatched.
 */
public class Messages extends NLS {
	/**
	 * Dotted base name of the bundle, which NLS resolves to messages.properties in this package
	 * plus any locale-specific variants of that file.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.rpe.jquery.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * Until the static initializer at the end of the class has run, this field and every field
	 * below hold null. Class initialization finishes before outside code can read them, so callers
	 * always see the assigned values.
	 */
	public static String ACTION_ADD_OPTION;
	public static String ACTION_ADD_RADIO;

	public static String ACTION_COLLAPSIBLE_AFTER;
	public static String ACTION_COLLAPSIBLE_BEFORE;
	public static String ACTION_INSERT_ITEM;
	public static String ACTION_INSERT_LIST_DIVIDER;
	public static String ACTION_INSERT_NAV_LINK;

	public static String ACTION_ADD_FILTER;
	public static String ITEM;
	public static String SMART_HIGHLIGHT_LABEL;
	public static String JQUERY_SELECTOR_MULTIPLE_MATCHES;
	public static String JQUERY_SELECTOR_SINGLE_MATCH;
	public static String JQUERY_SELECTOR_NO_MATCHES;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_LABEL;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_TITLE;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_TITLE;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_DESCRIPTION;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_ID;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_GENERATE_ID;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_MESSAGE_DUPLICATE_ID;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_MAKE_DEFAULT;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_ADD_PAGE_AS_DIALOG;

	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_INCLUDE_HEADING;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_HEADING_DETAILS;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_HEADING_LABEL;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_HEADING_FIXED;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_HEADING_INCLUDE_BACK_BUTTON;

	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_INCLUDE_FOOTER;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_FOOTER_LABEL;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_FOOTER_DETAILS;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_CONTROLS_FOOTER_FIXED;

	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_HEADING_DEFAULT_VALUE;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_FOOTER_DEFAULT_VALUE;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_BACK_BUTTON_DEFAULT_VALUE;

	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_DEFAULT_PAGE_BACK_BUTTON_WARNING;
	public static String NEW_JQUERY_MOBILE_PAGE_WIZARD_PAGE_DIALOG_BACK_BUTTON_WARNING;
	public static String LINK_MOBILE_PAGE_DIALOG_TITLE;
	public static String LINK_MOBILE_PAGE_DIALOG_MESSAGE;
	public static String LINK_MOBILE_PANEL_DIALOG_TITLE;
	public static String LINK_MOBILE_PANEL_DIALOG_MESSAGE;

	public static String JQUERY_HELPER_EMPTY_CONTAINER_LABEL_CONTENT;
	public static String JQUERY_HELPER_EMPTY_CONTAINER_LABEL_FORM;
	public static String JQUERY_HELPER_EMPTY_CONTAINER_LABEL_FIELDCONTAIN;
	public static String JQUERY_HELPER_EMPTY_CONTAINER_LABEL_CONTROL_GROUP;

	public static String JQUERY_HELPER_EMPTY_CONTAINER_LABEL_COLLAPSIBLE_SET;
	public static String CONTAINER_LABEL_COLLAPSIBLE_CHILD_WIDGETS;

	public static String SPECIALIZED_ACTION_LINK_TO_PAGE;
	public static String SPECIALIZED_ACTION_LINK_TO_DIALOG;
	public static String SPECIALIZED_ACTION_LINK_TO_PANEL;

	public static String DIRECT_EDIT_ACTION_ADD_WIDGET_TO_CONTROL_GROUP;

	public static String JQUERY_HELPER_EMPTY_CONTAINER_LABEL_LISTVIEW;

	/**
	 * These keys use mixed case rather than the upper-case style of the rest. NLS matches a key
	 * only by its exact field name, so the bundle must keep the same spelling and case.
	 */
	public static String JQueryMobilePageWizardPage_create_empty_page;
	public static String JQueryMobilePageWizardPage_create_from_ui_pattern;
	public static String JQueryMobilePageWizardPage_default_page_explanation;
	public static String JQueryMobilePageWizardPage_must_select_a_pattern;
	public static String JQueryMobilePageWizardPage_pattern_set_contains_no_patterns;

	public static String JQueryMobilePanel_PanelLabel;
	public static String DIRECT_EDIT_ACTION_ADD_GRID_COLUMN_BEFORE;
	public static String DIRECT_EDIT_ACTION_ADD_GRID_COLUMN_AFTER;
	public static String DIRECT_EDIT_ACTION_ADD_GRID_ROW_BEFORE;
	public static String DIRECT_EDIT_ACTION_ADD_GRID_ROW_AFTER;
	public static String DIRECT_EDIT_ACTION_ADD_MISSING_BLOCK;
	public static String DIRECT_EDIT_ACTION_DELETE_COLUMN;
	public static String DIRECT_EDIT_ACTION_DELETE_COLUMN_WARNING;
	public static String DIRECT_EDIT_ACTION_DELETE_ROW;
	public static String DIRECT_EDIT_ACTION_DELETE_ROW_WARNING;
	public static String FILTERABLE_WIDGET_WIZARD_DESCRIPTION;
	public static String FILTERABLE_WIDGET_WIZARD_GROUP_TEXT;
	public static String FILTERABLE_WIDGET_WIZARD_FROM_PAGE;
	public static String FILTERABLE_WIDGET_WIZARD_CREATE_NEW;
	public static String FILTERABLE_WIDGET_WIZARD_SELECT_ID;
	public static String FILTERABLE_WIDGET_WIZARD_GENERATE_ID;
	public static String FILTERABLE_WIDGET_WIZARD_ID_WARNING;
	/**
	 * Outline labels returned by JQueryOutlineLabelProvider.getGridOrGridBlockLabel. The four
	 * GRID_ fields here serve the class tokens ui-grid-a to ui-grid-d, GRID_SOLO serves
	 * ui-grid-solo, and the GRID_BLOCK_ fields that follow serve ui-block-a to ui-block-e.
	 */
	public static String GRID_A_OUTLINE_LABEL;
	public static String GRID_B_OUTLINE_LABEL;
	public static String GRID_C_OUTLINE_LABEL;
	public static String GRID_D_OUTLINE_LABEL;
	public static String GRID_SOLO_OUTLINE_LABEL;
	public static String GRID_BLOCK_A_OUTLINE_LABEL;
	public static String GRID_BLOCK_B_OUTLINE_LABEL;
	public static String GRID_BLOCK_C_OUTLINE_LABEL;
	public static String GRID_BLOCK_D_OUTLINE_LABEL;
	public static String GRID_BLOCK_E_OUTLINE_LABEL;
	public static String DIRECT_EDIT_ACTION_DELETE_GRID;
	public static String HEADING;
	public static String LINK_WIDGET_ACTION;

	public static String LINK_WIDGET_WIZARD_DESCRIPTION;
	public static String LINK_WIDGET_WIZARD_INLINE_PAGE;
	public static String LINK_WIDGET_WIZARD_EXTERNAL_FILE;
	public static String LINK_WIDGET_WIZARD_BROWSE_EXTERNAL_FILE;

	public static String LINK_WIDGET_WIZARD_DIALOG_DECORATION;
	public static String LINK_WIDGET_WIZARD_PREVIEW;
	public static String SELECTED_ELEMENT_MUST_BE_WEB_PAGE;
	public static String SELECT_MOBILE_PAGE_FILE;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is never instantiated; every use goes through the static fields.
	 */
	private Messages() {
	}
}
