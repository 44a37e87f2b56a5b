/*
 * Holds the localized strings of the composite selection controls: when the class loads, NLS fills
 * each public static String field from the properties bundle named by BUNDLE_NAME, matching keys
 * to field names.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import org.eclipse.osgi.util.NLS;

/** The messages of com.ibm.etools.sca.internal.composite.editor.custom.controls.common (messages.properties). */
public class CompositeControlsMessages extends NLS {
	/**
	 * Base name without the .properties suffix; NLS also looks for locale-specific variants of it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.controls.common.messages";//$NON-NLS-1$

	public static String CHOOSE_BUTTON;
	public static String COMMA_SEPARATOR;
	public static String ENCLOSING_PROJECT;
	public static String ENCLOSING_PROJECT_PLUS_REFERENCES;
	public static String ERROR_CANNOT_FIND_REFERENCED_PROJECT;
	public static String ERROR_DUP_QNAME;
	public static String FOUND_ELEMENTS_LABEL;
	public static String LABEL_SELECT_COMPOSITE;
	public static String MSG_SELECT_COMPOSITE;
	public static String SCA_COLLAPSE_ALL_BUTTON_TEXT;
	public static String SCA_EXPAND_ALL_BUTTON_TEXT;
	public static String SCA_SELECT_ALL_ARTIFACTS_LABEL_TEXT;
	public static String SCA_UNSELECT_ALL_ARTIFACTS_LABEL_TEXT;
	public static String SEARCH_SCOPE;
	public static String TITLE_DIALOG_COMPOSITE_SELECTION;
	public static String WARN_NOT_IN_DEPENDENT_PROJECT;
	public static String WINDOW_WORKING_SET;
	public static String WORKING_SET;
	public static String WORKSPACE;

	static {
		// Runs once at class load, so the fields are set before any caller reads them; a key
		// missing from the bundle leaves its field holding an NLS missing-message text that names
		// the key, not null.
		NLS.initializeMessages(BUNDLE_NAME, CompositeControlsMessages.class);
	}

	/**
	 * Private, since only the static fields are used and no instance is ever needed.
	 */
	private CompositeControlsMessages() {
	}
}
