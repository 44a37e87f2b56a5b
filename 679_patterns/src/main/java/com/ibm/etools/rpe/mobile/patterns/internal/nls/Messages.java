/*
 * Holds the plug-in's localized user-facing strings as public static fields. NLS fills them once
 * from the properties bundle named by BUNDLE_NAME, matching each field to the key with the same
 * name. Callers read the fields directly, for example when building error statuses or wizard
 * labels, so renaming a field here means renaming its key in the bundle.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages
 * 
 *
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; the NLS loader picks the locale variants of it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.rpe.mobile.patterns.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * These are wizard titles, labels and messages for adding a mobile pattern; their values come
	 * only from the bundle and are never assigned here.
	 */
	public static String ADD_MOBILE_PATTERN_WIZARD_TITLE;

	public static String ADD_MOBILE_PATTERN_WIZARD_PAGE_TITLE;

	public static String ADD_MOBILE_PATTERN_WIZARD_PAGE_MESSAGE;

	public static String LANDSCAPE;

	public static String LINK_CONTENT;

	public static String PORTRAIT;

	public static String NO_APPLICABLE_MOBILE_PATTERNS_TITLE;

	public static String NO_APPLICABLE_MOBILE_PATTERNS_DESCRIPTION;

	public static String LOADING;

	public static String CATEGORIES_LABEL;

	public static String PATTERNS_LABEL;

	public static String SET_LABEL;

	/**
	 * The five validation messages starting here are the error texts the pattern-creation data
	 * model provider returns when its checks fail.
	 */
	public static String PatternCreationDataModelProvider_project_not_pattern_project;

	public static String PatternCreationDataModelProvider_select_existing_pattern_project;

	public static String PatternCreationDataModelProvider_pattern_name_cannot_be_empty;

	public static String PatternCreationDataModelProvider_pattern_id_cannot_be_empty;

	public static String PatternCreationDataModelProvider_pattern_already_exist;

	public static String PatternCreationDataModelOperation_mobile_patterns_description;

	public static String PatternCreationDataModelOperation_add_widgets_here;

	public static String PatternCreationWizardPage_browse;

	public static String PatternCreationWizardPage_pattern_id;

	public static String PatternCreationWizardPage_pattern_name;

	public static String PatternCreationWizardPage_pattern_project;

	public static String PatternCreationWizardPage_select_pattern_project;

	public static String PatternCreationWizardPage_select_pattern_project_banner;

	public static String PatternCreationWizardPage_ui_pattern_page_desc;

	public static String PatternCreationWizardPage_ui_pattern_page_title;

	public static String PatternCreationWizardPage_no_framework_added;

	public static String NewPatternProjectDataModelProvider_project_exists;

	public static String NewPatternProjectDataModelProvider_specify_project_name;

	public static String NewPatternProjectWizardPage_include_jQuery;

	public static String NewPatternProjectWizardPage_new_pattern_project_page_desc;

	public static String NewPatternProjectWizardPage_new_pattern_project_title;

	public static String NewPatternProjectWizardPage_project_name;

	public static String NewPatternProjectWizardPage_ui_pattern_project_page_title;

	public static String NewPatternProjectWizardPage_framework_alert_text;

	public static String NewPatternProjectWizardPage_framework_alert_see;

	public static String NewPatternProjectWizardPage_framework_alert_or;

	public static String NewPatternProjectWizardPage_framework_alert_dojo_link;

	public static String NewPatternProjectWizardPage_framework_alert_jquery_link;

	

	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * No instances are made; the class only holds the static fields.
	 */
	private Messages() {
	}
}
