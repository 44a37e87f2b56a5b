package com.ibm.etools.portal.server.tools.common.core;

import java.net.URL;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;

import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;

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

	void setFamilyName(String family);

	/** The portal's XML access (configuration) URL that XML access requests are posted to. */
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

	/** The user ID of the portal's DB2 database. */
	String getDB2UserId();

	void setDB2UserId(String db2UserId);

	String getDB2Password();

	void setDB2Password(String db2Password);

	String getPortalInstallLocation();

	void setPortalInstallLocation(String location);

	String getPortalProfileLocation();

	String getPortalProfileDir();

	/** The SOAP connector port of the server's administration service (-1 when not known). */
	int getSoapConnectorPortNum();

	/** The folder (under the portal's installed applications) of the site designing portlet. */
	String getSDPFolderName();

	boolean hasFullPageProfile();

	boolean hasIBMThemeSupport();

	/** null when portlets can be deployed, else why not. */
	String canDeployPortlets();

	/** null when portlet EARs can be deployed, else why not. */
	String canDeployPortletEARs();

	boolean canDeployProject(IVirtualComponent component, boolean isPortal);

	/** The XML access delegates run on publish, with this server's enabled settings. */
	XMLAccessDelegate[] getXMLAccessDelegates();

	/** The client-side aggregation render mode of a project type ("PORTLET", "IWIDGET", "PORTLET_IWIDGET"). */
	int getCSAMode(String artifact);

	void setCSAMode(String artifact, int mode);

	/** The project type (its index) whose client-side aggregation mode is being edited. */
	int getArtifact();

	void setArtifact(int artifact);

	/** The title of the page that deployed projects are put on. */
	String getLabelTitle();

	void setLabelTitle(String value);

	/** Where that page goes among its siblings, e.g. "first". */
	String getLabelOrdinal();

	void setLabelOrdinal(String value);

	/** "true" when each deployed project gets its own page. */
	String getMultiplePage();

	void setMultiplePage(String value);
}
