/*
 * Holds the localized labels for the configuration-change commands in this package. The static
 * initializer passes the class to NLS, which fills each public static String field from the bundle
 * key with the same name, so the fields are ready before any command reads them.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

import org.eclipse.osgi.util.NLS;

/**
 * Messages used in this plugin.
 * 
 * 
 */
public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle that NLS loads; it must match where the bundle sits on
	 * the classpath.
	 */
	private static final String	BUNDLE_NAME	= "com.ibm.etools.portal.server.tools.common.ui.wpsinfo.messages"; //$NON-NLS-1$

	public static String	SetAdminIdCommand_0;
	public static String	SetIsUseSeparatePageCommand_0;
	public static String	SetIsUseAppServerLogCommand_0;
	public static String	SetIsUseAutomaticLoginCommand_0;
	public static String	SetIsDeployPortletsCommand_0;
	public static String	SetIsDeployPortalsCommand_0;
	public static String	SetDebuggerPasswordCommand_0;
	public static String	SetDebuggerIdCommand_0;
	public static String	SetIsUseWebSphereSecurityCommand_0;
	public static String	SetIsEnabledBasePortletsCommand_0;
	public static String	SetIsUseAnonymousUserAccessCommand_0;
	public static String	SetPortalHomePageCommand_0;
	public static String	SetPortalBaseURICommand_0;
	public static String	SetAdminPasswordCommand_0;
	public static String	SetPortalInstallLocationCommand_0;
	public static String	SetPortalPersonalizedHomePageCommand_0;
	public static String	SetPlaceNameCommand_0;
	public static String	SetPlaceOrdinalCommand_0;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}



}
