/*
 * Finds a version 8.5 portal server on an app server at version 8.5, and stores both locations in
 * inherited state via setPath and setPortalPath. findTestEnvironment tries the bundled stub
 * folders first, then installed.xml, and reads both paths back after each attempt. A pair with
 * either side null is cleared before the next attempt, so returning false leaves both unset.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.runtime.core.internal.util.PortalInstallUtil;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WPSTestEnvironmentLocator85 extends AbstractWPSTestEnvironmentLocator {

  @Override
  public boolean findTestEnvironment() {

    IPath appServerPath = null;
    IPath portalServerPath = null;

    // Get the Portal and appserver from test environment first: both appserver
    // and Portal server should be found here. If not, try installed.xml.
    // If again both the locations are not found, give up.

    findTestEnvironmentFromRuntimes();
    appServerPath = getPath();
    portalServerPath = getPortalPath();

    if (appServerPath != null && portalServerPath != null) {
      return true;
    } else {
      // Resetting here keeps a half-found stub result from mixing with an installed.xml result.
      setPath(null);
      setPortalPath(null);
    }

    // The returned flag is not used; only the paths read back below count.
    findTestEnvironmentFromInstalledXML();
    appServerPath = getPath();
    portalServerPath = getPortalPath();

    if (appServerPath != null && portalServerPath != null) {
      return true;
    } else {
      setPath(null);
      setPortalPath(null);
    }

    return false;
  }

  @Override
  protected void parseTokens(String[] tokens) {
  }

  protected boolean findTestEnvironmentFromInstalledXML() {
    boolean portalServerInstallation = false;
    File installedXMLFile = PortalInstallUtil.getInstallXMLFile();
    String[] installedServerPaths = PortalInstallUtil.getInstalledPortalPaths(installedXMLFile);
    // Because the loop runs from the last index down, a later match overwrites an earlier one. The
    // first qualifying entry in installed.xml order is the one kept.
    for (int i = installedServerPaths.length - 1; i >= 0; --i) {
      IPath portalPath = new Path(installedServerPaths[i]);
      if (portalPath != null && portalPath.toFile().exists() && portalPath.toFile().isDirectory()) {
        IPath appPath = findAppServer(portalPath);
        if (appPath != null) {
          IPath verDirPath = appPath.append(File.separator).append("properties").append(File.separator).append("version");
          String version_WAS = getWASVersion(verDirPath.toString());
          String ver_Portal = PortalInstallUtil.getPortalVersionsFromIM(installedXMLFile, installedServerPaths[i]);
          if (version_WAS.startsWith("8.5")) {
            // check a specific WAS 8.5..
            if (VersionUtil.isCompatible("8.5", ver_Portal)) {
              portalServerInstallation = true;
              // The portal version is cut to seven characters, so 8.5.0.20001 becomes 8.5.0.2.
              if (ver_Portal.length() > 7) {
                ver_Portal = ver_Portal.substring(0, 7);
              }
              setPortalPath(portalPath, ver_Portal);
              // The reference check pairs the app server path only with the portal path object
              // just stored.
              if (getPortalPath() == portalPath) {
                setPath(appPath);
              }
            }
          }
        }
      }
    }
    return portalServerInstallation;
  }

  @Override
  protected void findTestEnvironmentFromRuntimes() {
    setPath(WPSRuntime.getStubFolder("portal_v85/appserver"));
    setPortalPath(WPSRuntime.getStubFolder("portal_v85/PortalServer"), "8.5");
  }

}
