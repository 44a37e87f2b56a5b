/*
 * Finds an 8.0 portal test environment, trying the bundled stub folders first and then each portal
 * path listed in the Installation Manager's installed XML. A listed path is accepted when its
 * server reports a version starting with 8.0 and its portal version is 8.0-compatible.
 * findTestEnvironment is overridden, so vpd.properties is never read and parseTokens does nothing.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.runtime.core.internal.util.PortalInstallUtil;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WPSTestEnvironmentLocator80 extends AbstractWPSTestEnvironmentLocator {

	public WPSTestEnvironmentLocator80() {
		super();
	}
	
	/**
	 * Clears both paths before each fallback and again on failure, so the getters return null
	 * after false.
	 */
	public boolean findTestEnvironment() {
		IPath appServerPath = null;
		IPath portalServerPath = null;
		
		findTestEnvironmentFromRuntimes();
		appServerPath = getPath();
		portalServerPath = getPortalPath();
				
		if (appServerPath != null && portalServerPath != null) {
			return true;

		} else {
			setPath(null);
			setPortalPath(null);

			findTestEnvironmentFromInstalledXML();
			appServerPath = getPath();
			portalServerPath = getPortalPath();

			if (appServerPath != null && portalServerPath != null) {
				return true;
			}
		}

		setPath(null);
		setPortalPath(null);

		return false;
		
	}

	@Override
	protected void parseTokens(String[] tokens) {
	}

	protected boolean findTestEnvironmentFromInstalledXML() {

		boolean portalServerInstallation = false;

		File installedXMLFile = PortalInstallUtil.getInstallXMLFile();
		String[] installedServerPaths = PortalInstallUtil
				.getInstalledPortalPaths(installedXMLFile);

		// Walks the list from last to first. When several paths match, setPortalPath keeps the
		// newest by version, and the server path follows only when the portal path has just become
		// this candidate.
		for (int i = installedServerPaths.length - 1; i >= 0; i--) {

			IPath portalPath = new Path(installedServerPaths[i]);

			if (portalPath != null && portalPath.toFile().exists() && portalPath.toFile().isDirectory()) {

				IPath appPath = findAppServer(portalPath);
				if (appPath != null) {
					IPath verDirPath = appPath.append(File.separator)
							.append("properties").append(File.separator)
							.append("version");
					String version_WAS = getWASVersion(verDirPath.toString());
					String ver_Portal = PortalInstallUtil
							.getPortalVersionsFromIM(installedXMLFile,
									installedServerPaths[i]);

					if (version_WAS != null && version_WAS.startsWith("8.0")
							&& VersionUtil.isCompatible("8.0", ver_Portal)) {
						portalServerInstallation = true;
						if (ver_Portal.length() > 7) {
							ver_Portal = ver_Portal.substring(0, 7);
						}
						setPortalPath(portalPath, ver_Portal);

						// Comparing by identity works because setPortalPath stores the very object
						// passed to it.
						if (getPortalPath() == portalPath)
							setPath(appPath);
					}
				}
			}
		}
		// findTestEnvironment ignores this value and checks the getters instead.
		return portalServerInstallation;
	}
	
	/**
	 * Registers the bundled portal stub as version 8.0. Success depends on
	 * WPSRuntime.getStubFolder returning non-null for both folders.
	 */
	protected void findTestEnvironmentFromRuntimes() {
		setPath(WPSRuntime.getStubFolder("portal_v80/appserver")); 
		setPortalPath(WPSRuntime.getStubFolder("portal_v80/PortalServer"), "8.0"); //$NON-NLS-1$
	}
}
