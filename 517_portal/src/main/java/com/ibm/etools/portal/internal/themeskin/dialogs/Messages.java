package com.ibm.etools.portal.internal.themeskin.dialogs;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the portal tag dialogs (messages.properties beside this class).
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.dialogs.messages";//$NON-NLS-1$

	public static String _UI_WpsSelectLocaleDialog_0;
	public static String _UI_WpsSelectLocaleDialog_1;
	public static String _UI_WpsSelectScreenDialog_0;
	public static String _UI_WpsSelectScreenDialog_1;
	public static String _UI_WpsSelectPageDialog_0;
	public static String _UI_WpsSelectPageDialog_1;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
