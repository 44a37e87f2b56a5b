package com.ibm.etools.portal.server.tools.common.core;

import java.net.URL;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;

/**
 * A portal server, as the portal tools see it: got from a server by
 * loadAdapter(IWPServer.class, null). Holds what the actions, deploy wizards/operations and
 * requests read of the portal: its host and login, its install/profile locations, its versions
 * and what it can deploy.
 */
public interface IWPServer {
	IServer getIServer();

	String getHost();

	/** The portal version the server targets, e.g. "8.5". */
	String getTargetPortalVersion();

	String getVersion();

	/** The version of the XML access schema the portal's requests are written in. */
	String getSchemaVersion();

	String getFamilyName();

	URL getLoginURL();

	URL getLoginPageURL();

	String getAdminID();

	String getAdminPassword();

	String getLoginID();

	String getLoginPassword();

	/** Whether the login URL carries the login ID and password, logging in automatically. */
	boolean isUseAutoLogin();

	String getPortalInstallLocation();

	String getPortalProfileLocation();

	String getPortalProfileDir();

	/** The folder (under the portal's installed applications) of the site designing portlet. */
	String getSDPFolderName();

	boolean hasFullPageProfile();

	boolean hasIBMThemeSupport();

	/** null when portlets can be deployed, else why not. */
	String canDeployPortlets();

	/** null when portlet EARs can be deployed, else why not. */
	String canDeployPortletEARs();

	boolean canDeployProject(IVirtualComponent component, boolean isPortal);
}
