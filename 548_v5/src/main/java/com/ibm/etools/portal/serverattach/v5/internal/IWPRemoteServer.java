/*
 * Describes an attached remote portal server to its callers: where it is (host name, base URL,
 * HTTP port), which target version and portal and portlet projects it carries, its RFT connection
 * data, and whether portals may be deployed, exported or imported.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsXmlAccessLoginException;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;

import java.util.List;

public interface IWPRemoteServer {
	String getHostname();

	boolean canDeployPortals();
	boolean canExportPortals();
	boolean canImportPortals();
	
	String getBaseURL();
	String getWpsTargetVersion();
	List getPortalProjects();
	List getPortletProjects();
	PortalRFTConnectionData getPortalRFTConnectionData();
	
	int getHttpPort();
	
	void dispose();

	/**
	 * Returns the version of the WebSphere Portal Server we are attached to.
	 * @throws WpsXmlAccessLoginException 
	 * @throws PortletPreviewException 
	 */
	String getRemoteServerVersion() throws PortletPreviewException, WpsXmlAccessLoginException;
}
