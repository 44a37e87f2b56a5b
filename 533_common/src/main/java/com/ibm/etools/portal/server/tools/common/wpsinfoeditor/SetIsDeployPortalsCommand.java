/*
 * Sets the deploy-portals flag of a WPSInfo as an undoable command: execute records the flag's
 * prior value and writes the new one, and undo writes the recorded value back.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetIsDeployPortalsCommand extends ConfigurationCommand {

    protected boolean isDeployPortals;
    /**
     * Filled only by execute; before any execute it is false, so an undo at that point would write
     * false.
     */
    protected boolean oldIsDeployPortals;

    public SetIsDeployPortalsCommand(WPSInfo info, boolean isDeployPortals) {
        super(info);

        this.isDeployPortals = isDeployPortals;
    }

    /**
     * The label resource is picked by the requested value, true or false.
     */
    public String getLabel() {
        return isDeployPortals ? 
                WPSDebugPlugin.getResourceStr("L-SetIsDebugDeployPortalProjectsTrueCommandLabel") : 
                WPSDebugPlugin.getResourceStr("L-SetIsDebugDeployPortalProjectsFalseCommandLabel");
    }

    public boolean execute() {
        oldIsDeployPortals = wpsInfo.getIsDeployPortals();
        wpsInfo.setIsDeployPortals(isDeployPortals);

        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetIsDebugDeployPortalProjectsCommandDescription");
    }

    public void undo() {
        wpsInfo.setIsDeployPortals(oldIsDeployPortals);
    }
}
