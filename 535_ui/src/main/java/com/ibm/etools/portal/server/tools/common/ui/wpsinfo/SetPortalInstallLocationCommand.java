/*
 * Sets the portal install location on a WPSInfo, keeping the earlier location so undo can restore
 * it.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetPortalInstallLocationCommand extends ConfigurationCommand {
	protected String portalInstallLocation = null;
	/**
	 * Stays null until execute runs, so undo called first would write null as the location.
	 */
	protected String oldPortalInstallLocation = null;

	public SetPortalInstallLocationCommand(WPSInfo wpsInfo,
			String portalInstallLocation) {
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
