/*
 * Holds the plugin's user-visible strings. The static initializer has NLS fill each public static
 * String field from the properties bundle entry whose key equals the field name, so a field and
 * its key must be renamed together. The private constructor prevents instances from being created.
 */
package com.ibm.etools.unix.cobol.editor;

import org.eclipse.osgi.util.NLS;

/**
 * String Messages for this plugin.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.unix.cobol.editor.messages"; //$NON-NLS-1$

	public static String RefreshCopybookAction_refreshaction, 
	RefreshCopybookAction_refreshaction_tooltip,
	UnixCobolEditorSupport_marginRInconsistent, 
	UnixCobolEditorSupport_marginRInconsistentMsg, 
	UnixCobolParser_openWith,
	BuildCopybookAction_buildAction, 
	BuildCopybookAction_buildActionTooltip,
	OpenDefaultCopybookLocationPreferenceAction_actionName, 
	OpenDefaultCopybookLocationPreferenceAction_actionTooltip,
	OpenDefaultCopybookLocationProjectPropertyAction_actionName,
	OpenDefaultCopybookLocationProjectPropertyAction_actionTooltip,
			FindMarginRJob_progressText,
			LpexCustomOpenWithMenu_editorMustBeClosed,
			LpexCustomOpenWithMenu_switchEditorTitle;

	// static initializer
	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * private constructor
	 */
	private Messages() {
	}

}
