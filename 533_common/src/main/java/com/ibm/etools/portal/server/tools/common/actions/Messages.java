/*
 * Supplies the localized strings used by the portal server actions. When the class loads, the
 * static block calls NLS.initializeMessages, which fills each public static String field from the
 * properties bundle entry whose key equals the field name. Callers read the fields directly, for
 * example RestoreWpsEar uses RestoreWpsEar_0 and RESTORE_NOT_SUPPORTED_DESC.
 */
package com.ibm.etools.portal.server.tools.common.actions;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved by NLS to messages.properties and its locale
	 * variants in this package, so it must match where that resource lives.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.actions.messages"; //$NON-NLS-1$

	/**
	 * Each field name is its lookup key, so renaming a field without renaming the matching key
	 * leaves that string unresolved.
	 */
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
	
	public static String EAR_NOT_FOUND;
	
	public static String SDP_VERSION_NOT_FOUND;
	
	public static String SDP_DEPLOY_FAILED;
	
	public static String PORTAL_NOT_SUPPORTED;
	
	public static String SDP_ERROR_1;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages(){
		
	}
}
