/*
 * Sets the deploy-portlets flag of a WPSInfo as an undoable command: execute saves the current
 * flag before applying the new one, and undo restores the saved flag.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetIsDeployPortletsCommand extends ConfigurationCommand {

    protected boolean isDeployPortlets;
    /**
     * Holds the value read at the last execute; a second execute overwrites it, so undo returns
     * only to the state just before that call.
     */
    protected boolean oldIsDeployPortlets;

    public SetIsDeployPortletsCommand(WPSInfo info, boolean isDeployPortlets) {
        super(info);

        this.isDeployPortlets = isDeployPortlets;
    }

    public String getLabel() {
        return isDeployPortlets ? 
                WPSDebugPlugin.getResourceStr("L-SetIsDebugDeployProjectsTrueCommandLabel") : 
                WPSDebugPlugin.getResourceStr("L-SetIsDebugDeployProjectsFalseCommandLabel");
    }

    public boolean execute() {
        oldIsDeployPortlets = wpsInfo.getIsDeployPortlets();
        wpsInfo.setIsDeployPortlets(isDeployPortlets);

        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetIsDebugDeployProjectsDescription");
    }

    public void undo() {
        wpsInfo.setIsDeployPortlets(oldIsDeployPortlets);
    }
}
