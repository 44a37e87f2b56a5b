/*
 * Supplies localized message strings for the deploy controller and the RAR loader, read by callers
 * as static fields.
 */
package com.ibm.etools.portlet.eis.deploy.wps51.nls;

import org.eclipse.osgi.util.NLS;

public final class ResourceHandler extends NLS {
  private static final	String BUNDLE_NAME	= "com.ibm.etools.portlet.eis.deploy.wps51.nls.eisdeploywps51_messages";	//$NON-NLS-1$


	//Messages for WPS51DeployController

	public static	String	WPS51DeployController_E_open_file;
	public static	String	WPS51DeployController_UI_description;
	public static	String	WPS51DeployController_UI_rad_description;

	public static String WPS51DeployController_E_deployment;

	//Messages for RARFileLoader

	public static	String	RARFileLoader_E_loadRAR;

  private ResourceHandler() {}

  static {
    // Eclipse NLS fills each public static String field from the bundle key with the same name
    // when the class first loads.
    NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
  }
}
