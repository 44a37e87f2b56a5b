/*
 * Holds the localized strings for the portal server actions as public static fields, which NLS
 * fills from a properties bundle when the class is first loaded; the actions read them directly
 * for dialog titles, button labels and script names.
 */
package com.ibm.etools.portal.server.tools.common.ui.actions;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * NLS resolves this base name to messages properties files in this package and picks a
	 * locale-specific file when one exists.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.actions.messages"; //$NON-NLS-1$
	
	public static String _UI_JQUERY_1;
	public static String _UI_JQUERY_2;
	public static String _UI_JQUERY_3;
	public static String _UI_JQUERY_4;
	public static String _UI_ERROR_HEADER;
	public static String _UI_JQUERY_ERROR;
	public static String _UI_JQUERY_MOBILE_ERROR;
	
	public static String WpsPortletConfigurator_6;
	public static String WpsPortletConfigurator_7;
	public static String _UI_WpsRestorePortal_1;
	public static String _UI_WpsRestorePortal_2;
	
		public static String _UI_EnableAutoLogin_1;
		public static String _UI_EnableAutoLogin_2;
		
		public static String _UI_DisableAutoLogin_1;
		public static String _UI_DisableAutoLogin_2;
	
	public static String PROGRESS_MESSAGE_ENABLE_AUTOLOGIN;
	public static String PROGRESS_MESSAGE_DISABLE_AUTOLOGIN;
	
	public static String ENABLE_AUTOLOGIN_ACTION_NAME;
	public static String DISABLE_AUTOLOGIN_ACTION_NAME;
	
	public static String AUTOLOGIN_COMPLETE_MESSAGE;
	public static String AUTOLOGIN_DISABLE_COMPLETE_MESSAGE;
	
	public static String RESTORE_NOT_SUPPORTED_DESC;
	public static String RestoreWpsEar_0;
	
	public static String _UI_EnableDevMode_1;
	public static String _UI_EnableDevMode_2;
	public static String _UI_EnableDevMode_3;
	
	public static String _UI_DisableDevMode_1;
	public static String _UI_DisableDevMode_2;
	
	public static String _UI_OK;

	public static String ENABLE_SCRIPT_NAME;
	public static String DISABLE_SCRIPT_NAME;
	
	public static String PROGRESS_MESSAGE_ENABLE;
	public static String PROGRESS_MESSAGE_DISABLE;
	
	public static String SERVER_VERSION_ERROR;
	
	static {
		// Each public static String field receives the bundle value whose key equals the field
		// name, so renaming a field requires renaming its key.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
