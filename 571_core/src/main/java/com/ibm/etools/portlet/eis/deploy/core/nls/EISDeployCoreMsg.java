/*
 * Provides the localized strings used by the RAR selection dialog and its error reports. When the
 * class loads, Eclipse's NLS mechanism fills each public static String field with the bundle entry
 * whose key matches the field name.
 */
package com.ibm.etools.portlet.eis.deploy.core.nls;

import org.eclipse.osgi.util.NLS;

public final class EISDeployCoreMsg extends NLS {
	/**
	 * Base name of the properties bundle that the messages are read from.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.eis.deploy.core.nls.eisdeploycore_msg";//$NON-NLS-1$

	/**
	 * Each field's name must match a key in the bundle. Renaming a field without renaming its key
	 * breaks the link between them.
	 */
	public static String E_LDClass;
	public static String RARInputDialog_UI_specifiy_rar;
	public static String RARInputDialog_UI_file;
	public static String RARInputDialog_UI_browse;
	public static String RARInputDialog_UI_rar_file;
	public static String RARInputDialog_UI_select;
	public static String RARSelectionDialog_0;
	public static String RARSelectionDialog_UI_RARPreview;
	public static String RARSelectionDialog_UI_nativepath;
	public static String RARSelectionDialog_UI_displayname;
	public static String RARSelectionDialog_UI_desc;
	public static String RARSelectionDialog_UI_vendorname;
	public static String RARSelectionDialog_UI_specversion;
	public static String RARSelectionDialog_UI_eistype;
	public static String RARSelectionDialog_UI_version;
	public static String RARSelectionDialog_UI_licenserequired;
	public static String RARSelectionDialog_UI_license;
	public static String RARSelectionDialog_E_loadRAR;
	public static String RARSelectionDialog_UI_trxsupport;
	public static String RARSelectionDialog_E_dialogTitle;
	public static String RARSelectionDialog_UI_reauthsupport;
	public static String RARSelectionDialog_UI_managedConnFactory;
	public static String RARSelectionDialog_UI_connFactoryIntf;
	public static String RARSelectionDialog_UI_connFactoryImpl;
	public static String RARSelectionDialog_UI_connIntf;
	public static String RARSelectionDialog_UI_connImpl;
	
	/**
	 * Caches the class object that is passed to NLS.initializeMessages.
	 */
	static Class nlsClass;

	static {
		Class c = nlsClass;
		if (c == null) {
			try {
				// The class is looked up by its fully qualified name. A lookup failure is rethrown
				// as NoClassDefFoundError, so class loading fails outright.
				c = Class.forName("com.ibm.etools.portlet.eis.deploy.core.nls.EISDeployCoreMsg");//$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			nlsClass = c;
		}
		// Binds every message field in one pass. This must finish before any field is read, which
		// the static initializer guarantees.
		NLS.initializeMessages(BUNDLE_NAME, c);
	}

	/**
	 * Only static fields are used, so the constructor is private to block instances.
	 */
	private EISDeployCoreMsg() {
		// Do not instantiate
	}
}
