/*
 * Holds localized strings: NLS.initializeMessages in the static block fills each public static
 * field from the bundle entry whose key matches the field's name.
 */
package com.ibm.etools.portal.internal.model.topology.provider;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Bundle base name; it must match the properties file's path.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.model.topology.provider.messages"; //$NON-NLS-1$
	public static String _UI_ApplicationTreeItemProvider_0;
	public static String _UI_ApplicationTreeItemProvider_1;
	public static String _UI_ApplicationTreeItemProvider_2;
	public static String _UI_ApplicationTreeItemProvider_3;
	public static String _UI_ApplicationTreeItemProvider_4;
	public static String _UI_ApplicationTreeItemProvider_5;
	public static String _UI_ApplicationTreeItemProvider_6;
	public static String _UI_ApplicationTreeItemProvider_7;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class is used only through its static fields.
	 */
	private Messages() {
	}
}
