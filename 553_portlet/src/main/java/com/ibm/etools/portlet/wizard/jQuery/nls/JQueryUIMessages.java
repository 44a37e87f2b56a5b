/*
 * Loads localized message text from a resource bundle into its public static String fields.
 */
package com.ibm.etools.portlet.wizard.jQuery.nls;

import org.eclipse.osgi.util.NLS;

public class JQueryUIMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.wizard.jQuery.nls.messages";
	
	public static String _UI_ExternalizejQueryFilesDialog_NamespaceError;
	
	static {
		// Fields are matched to bundle keys by name.
		NLS.initializeMessages(BUNDLE_NAME, JQueryUIMessages.class);
	}
	
	private JQueryUIMessages() {
	}
}
