/*
 * Changes the portal install location in a WPSInfo as an undoable command; execute stores the
 * location it replaces, undo restores it, and the label carries the new location.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetPortalInstallLocationCommand extends ConfigurationCommand {

  protected String portalInstallLocation = null;
  /**
   * Starts null and holds the location read by the most recent execute, so an undo before any
   * execute writes null.
   */
  protected String oldPortalInstallLocation = null;

  public SetPortalInstallLocationCommand(WPSInfo info, String portalInstallLocation) {
    super(info);

    this.portalInstallLocation= portalInstallLocation;
  }

  public String getLabel() {
    return WPSDebugPlugin.getResourceStr("L-SetPortalInstallLocationCommandLabel", portalInstallLocation);
  }

  public boolean execute() {
    oldPortalInstallLocation = wpsInfo.getPortalInstallLocation();
    wpsInfo.setPortalInstallLocation(portalInstallLocation);

    return true;
  }

  public String getDescription() {
    return WPSDebugPlugin.getResourceStr("L-SetPortalInstallLocationCommandDescription");
  }

  public void undo() {
    wpsInfo.setPortalInstallLocation(oldPortalInstallLocation);
  }
}
