/*
 * Holds the localized strings for the selection dialogs. When the class first loads, the static
 * block fills each public field from the messages bundle by matching its name to a key.
 */
package com.ibm.etools.sca.internal.java.ui.dialogs;

import org.eclipse.osgi.util.NLS;

public class JavaSelectionDialogMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.java.ui.dialogs.messages"; //$NON-NLS-1$

	public static String SEARCH_PATTERN_LABEL;
	public static String IMPLEMENTATION_SELECTION_DIALOG_TITLE;
	public static String INTERFACE_SELECTION_DIALOG_TITLE;
	public static String MSG_ERROR_CANNOT_CREATION_JAVA_SELECTION_DIALOG;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, JavaSelectionDialogMessages.class);
	}
}
