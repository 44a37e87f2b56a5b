/*
 * Loads localized UI strings for the theme and skin insert actions. The static initializer has NLS
 * fill each public static String field from the properties bundle named by BUNDLE_NAME, matching
 * each key to a field name.
 */
package com.ibm.etools.portal.internal.themeskin.actions;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.actions.messages";

	public static String _UI_AbstractInsertAttr4URLFileAction_0;

	public static String _UI_AbstractInsertAttr4TextAction_0;

	public static String _UI_AbstractInsertAttr4URLAction_0;

	public static String _UI_InsertTextAction_2;

	public static String _UI_AbstractInsertAction_0;

	public static String _UI_AbstractInsertAction_1;

	public static String _UI_InsertPageMetaDataAction_0;

	public static String _UI_InsertStaticPageContainerAction_0;

	public static String _UI_InsertStaticPagePortletAction_0;

	public static String _UI_InsertStaticPageAction_0;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor blocks instances, because the fields are only read statically.
	 */
	private Messages() {}
}
