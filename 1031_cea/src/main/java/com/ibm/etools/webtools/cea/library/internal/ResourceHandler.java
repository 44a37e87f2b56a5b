/*
 * Localized UI strings: the static initializer has NLS fill each public static String field from
 * the bundle named below, matching keys to field names.
 */
package com.ibm.etools.webtools.cea.library.internal;

import org.eclipse.osgi.util.NLS;

/**
 * AJAX Library internal resource handler.
 * 
 */
public final class ResourceHandler extends NLS {
	private ResourceHandler() {
		super();
	}

	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.ajax.library.nls.AjaxLibrary"; //$NON-NLS-1$

	public static String _UI_palette_insert_command_name;
	public static String _UI_Error_missing_html_content;
	public static String _UI_Error_empty_html_content;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}
}
