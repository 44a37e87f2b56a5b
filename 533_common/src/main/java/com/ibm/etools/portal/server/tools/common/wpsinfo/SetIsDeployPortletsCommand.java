/*
 * Undoable command that sets the deploy-portlets flag of a WPSInfo and remembers the old flag.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsDeployPortletsCommand extends ConfigurationCommand {
    protected boolean isDeployPortlets;
    protected boolean oldIsDeployPortlets;

    /**
     * The isDebugDeployPortlets argument is stored as isDeployPortlets, which is the value execute
     * applies.
     */
    public SetIsDeployPortletsCommand(WPSInfo wpsInfo, boolean isDebugDeployPortlets) {
        super(wpsInfo, Messages.SetIsDeployPortletsCommand_0);
        this.isDeployPortlets = isDebugDeployPortlets;
    }

    public void execute() {
        oldIsDeployPortlets = wpsInfo.getIsDeployPortlets();
        wpsInfo.setIsDeployPortlets(isDeployPortlets);
    }

    public void undo() {
    		wpsInfo.setIsDeployPortlets(oldIsDeployPortlets);
    }
}
