package com.ibm.etools.portal.server.tools.common;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;

import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

/**
 * The portal server as the portal server tools see it (implemented by the version-specific server delegates,
 * got through IServer.loadAdapter): its connection and login settings, install and profile locations, the
 * XML access and login URLs, the remote file transfer data and the page options of deployed projects.
 */
public interface IWPServer {
	IServer getIServer();

	/** The portal version the server targets, e.g. "7.0", "8.0". */
	String getTargetPortalVersion();

	String getVersion();

	String getFamilyName();

	void setFamilyName(String family);

	String getHost();

	URL getXmlAccessURL();

	URL getLoginURL();

	URL getLoginPageURL();

	String getAdminID();

	void setAdminID(String adminID);

	String getAdminPassword();

	void setAdminPassword(String adminPassword);

	String getLoginID();

	void setLoginID(String loginID);

	String getLoginPassword();

	void setLoginPassword(String loginPassword);

	/** Whether the login URL carries the login ID and password, logging in automatically. */
	boolean isUseAutoLogin();

	void setUseAutoLogin(boolean useAutoLogin);

	String getPortalContextRoot();

	void setPortalContextRoot(String portalContextRoot);

	/** The portal default home page URL, e.g. "/portal". */
	String getPortalDefaultHome();

	void setPortalDefaultHome(String portalDefaultHome);

	/** The portal personalised home page URL. */
	String getPortalPersonalisedHome();

	void setPortalPersonalisedHome(String portalPersonalisedHome);

	String getPortalInstallLocation();

	void setPortalInstallLocation(String location);

	String getPortalProfileLocation();

	String getPortalProfileDir();

	int getSoapConnectorPortNum();

	int getOrbBootstrapPortNum();

	/** Reads the server's ports again from its profile. */
	void refreshPorts();

	PortalRFTConnectionData getPortalRFTConnectionData();

	void setPortalRFTConnectionData(PortalRFTConnectionData rft);

	/** Replaces the ':' characters (of an IPv6 host) in the server name with '_'. */
	void checkIPv6Name();

	/** The client-side aggregation render mode of a project type ("PORTLET", "IWIDGET", "PORTLET_IWIDGET"). */
	int getCSAMode(String projectType);

	/** The URL of a web module's archive as the server reaches it. */
	String getWarURL(IVirtualComponent earComponent, IVirtualComponent component);

	/** "true" when each deployed project gets its own page. */
	String getMultiplePage();

	String getLabelTitle();

	String getLabelOrdinal();

	/** The XML access delegates run on publish, with this server's enabled settings. */
	XMLAccessDelegate[] getXMLAccessDelegates();

	/** null when portlets can be deployed, else why not. */
	String canDeployPortlets();

	/** null when portlet EARs can be deployed, else why not. */
	String canDeployPortletEARs();

	/** null when portals can be deployed, else why not. */
	String canDeployPortals();

	boolean canDeployProject(IVirtualComponent component, boolean isPortal);

	/** The server's temporary directory in the workbench metadata (where placeholder files are written). */
	default IPath getTempDirectory() {
		return ((org.eclipse.wst.server.core.internal.Server) getIServer()).getTempDirectory();
	}
}
