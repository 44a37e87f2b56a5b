/*
 * Undoable command that sets the deploy-portals flag of a WPSInfo to a given boolean.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsDeployPortalsCommand extends ConfigurationCommand {
    protected boolean isDeployPortals;
    protected boolean oldIsDeployPortals;

    public SetIsDeployPortalsCommand(WPSInfo wpsInfo, boolean isDeployPortals) {
        super(wpsInfo, Messages.SetIsDeployPortalsCommand_0);
        this.isDeployPortals = isDeployPortals;
    }

    public void execute() {
        oldIsDeployPortals = wpsInfo.getIsDeployPortals();
        wpsInfo.setIsDeployPortals(isDeployPortals);
    }

    /**
     * Restores the flag saved by execute; if execute has not run, it sets false, which is the
     * field's default.
     */
    public void undo() {
    		wpsInfo.setIsDeployPortals(oldIsDeployPortals);
    }
}
