/*
 * Loads the server editor's section and page texts into static fields through NLS when the class
 * loads; each field name is a key in the bundle.
 */
package com.ibm.etools.portal.server.tools.common.ui.editor;

import org.eclipse.osgi.util.NLS;

/** Texts of this package (bundle com.ibm.etools.portal.server.tools.common.ui.editor.messages). */
public final class Messages extends NLS {
	/**
	 * Must name this package's messages.properties; a wrong name leaves every field holding NLS's
	 * missing-message text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.editor.messages"; //$NON-NLS-1$

	public static String PortalSettingsServerEditorSection_0;
	public static String PortalSettingsServerEditorSection_1;
	public static String PortalSettingsServerEditorSection_2;
	public static String PortalSettingsServerEditorSection_3;
	public static String PortalSettingsServerEditorSection_4;
	public static String PortalSettingsServerEditorSection_5;
	public static String PortalSettingsServerEditorSection_6;
	public static String PortalSettingsServerEditorSection_7;
	public static String PortalSettingsServerEditorSection_8;
	public static String PortalSettingsServerEditorSection_9;
	public static String PortletPublishingSection_0;
	public static String PortletPublishingSection_1;
	public static String RFTEditorGeneralPage_0;
	public static String RFTEditorPart_0;

	static {
		// Runs once at class initialization, before any field is first read.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
