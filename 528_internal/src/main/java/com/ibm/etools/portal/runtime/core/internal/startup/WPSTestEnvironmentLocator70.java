/*
 * Finds a 7.0 portal test environment, trying the bundled stub folders first and then
 * vpd.properties. A vpd line is accepted when its first field names a portal product, its twelfth
 * field is a 7.0-compatible version, and its thirteenth is an existing portal directory. The
 * server derived from that directory must also report a version starting with 7.0.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WPSTestEnvironmentLocator70 extends AbstractWPSTestEnvironmentLocator {
	
	private static final String PORTALSERVER_ENTRY = "WebSpherePortalProduct";
	private static final String PORTALSERVEREXPRESS_ENTRY = "WebSpherePortalExpressProduct";
	/**
	 * Records whether the most recent matching entry was accepted. The value carries over from
	 * line to line.
	 */
	private boolean portalServerInstallation = false;
	
	private IPath customInstallationPath;
	String CIP_version = null;
	String ver = null;
	String version = null;

	public WPSTestEnvironmentLocator70() {
		super();
	}

	protected void parseTokens(String[] tokens) {
		if (tokens.length == 0)
			return;
		if (tokens[0].equals(PORTALSERVER_ENTRY) || tokens[0].equals(PORTALSERVEREXPRESS_ENTRY)) {
			
			// ver is a field, so an entry with fewer than twelve fields reuses the version from an
			// earlier line.
			if (tokens.length >= 12) {
				ver = tokens[11];
			}
			if (ver != null) {
				if (VersionUtil.isCompatible("7.0", ver)) {
					if (tokens.length >= 13) {
						IPath path = new Path(tokens[12]);
						if (path.toFile().exists() && path.toFile().isDirectory()) {
							IPath appPath = findAppServer(path);
							if(appPath != null) {
								// getWASVersion reads WAS.product from the server's
								// properties/version directory. This extended path is what setPath
								// stores.
								appPath = appPath.append(File.separator)
												 .append("properties")
												 .append(File.separator)
												 .append("version");
								
								String version_WAS =  getWASVersion(appPath.toString());
								if(version_WAS != null && version_WAS.startsWith("7.0")){
									portalServerInstallation = true;
									setPortalPath(path, ver);
									if (getPortalPath() != null)
										setPath(appPath);
								}else
									portalServerInstallation = false;								
							}else{
								portalServerInstallation = false;
							}							
						}
					}
				}
			}
		}
		
		// If portal server is not installed, look for it next to the custom installation's app server
		if (!portalServerInstallation && 
			 customInstallationPath != null && 
			 customInstallationPath.toString().contains("AppServer")) {
			String appServerPath = customInstallationPath.toString();
			// Replaces only the first occurrence, so /opt/x/AppServer becomes /opt/x/PortalServer.
			IPath portalServerpath = new Path(appServerPath.replaceFirst("AppServer", "PortalServer"));
			if (portalServerpath.toFile().exists())
				setPortalPath(portalServerpath, CIP_version);
		}
	}
	
	/**
	 * Success depends on WPSRuntime.getStubFolder returning non-null for both folders. The portal
	 * stub is registered as version 7.0.
	 */
	protected void findTestEnvironmentFromRuntimes() {
		setPath(WPSRuntime.getStubFolder("portal_v70/appserver"));
		setPortalPath(WPSRuntime.getStubFolder("portal_v70/PortalServer"), "7.0"); //$NON-NLS-1$
	}
	
}
