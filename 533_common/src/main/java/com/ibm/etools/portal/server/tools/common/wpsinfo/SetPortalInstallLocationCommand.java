/*
 * Undoable command that sets the portal install location on a WPSInfo and can revert it.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetPortalInstallLocationCommand extends ConfigurationCommand {
    /**
     * Both fields start as null, and oldPortalInstallLocation gets the replaced value only when
     * execute runs, so undo without execute sets null.
     */
    protected String portalInstallLocation = null;
    protected String oldPortalInstallLocation = null;

    public SetPortalInstallLocationCommand(WPSInfo wpsInfo, String portalInstallLocation) {
        super(wpsInfo, Messages.SetPortalInstallLocationCommand_0);
        this.portalInstallLocation = portalInstallLocation;
    }

    public void execute() {
        oldPortalInstallLocation = wpsInfo.getPortalInstallLocation();
        wpsInfo.setPortalInstallLocation(portalInstallLocation);
    }

    public void undo() {
    		wpsInfo.setPortalInstallLocation(oldPortalInstallLocation);
    }
}
