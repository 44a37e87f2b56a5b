/*
 * Holds localized UI strings: the static initializer has NLS fill each public static String field
 * from the bundle entry with the same name.
 */
package com.ibm.etools.webtools.ajax.library.internal;

import org.eclipse.osgi.util.NLS;

public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.ajax.library.nls.AjaxLibrary";//$NON-NLS-1$

	public static String _UI_palette_insert_command_name;
	public static String _UI_Error_missing_html_content;
	public static String _UI_Error_empty_html_content;

	private ResourceHandler() {
		// Do not instantiate
	}

	static {
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

}
