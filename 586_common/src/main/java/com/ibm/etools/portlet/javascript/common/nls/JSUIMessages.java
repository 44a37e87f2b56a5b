/*
 * Holds localized UI strings: the static block has NLS fill each public static String field from
 * the messages bundle, matching each field name to a key of the same name.
 */
package com.ibm.etools.portlet.javascript.common.nls;

import org.eclipse.osgi.util.NLS;

public class JSUIMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.javascript.common.nls.messages"; 
	
	public static String _UI_JQUERY;
	public static String _UI_DOJO;
	public static String _UI_title;
	public static String _UI_title1;
	public static String _UI_ExternalizejQueryFilesDialog_1;
	public static String _UI_ExternalizejQueryFilesDialog_NamespaceContainsDot;

	static {
		// Initialize resource bundle.
        NLS.initializeMessages(BUNDLE_NAME, JSUIMessages.class);
	}

	private JSUIMessages() {
		// Do not instantiate
	}

}
