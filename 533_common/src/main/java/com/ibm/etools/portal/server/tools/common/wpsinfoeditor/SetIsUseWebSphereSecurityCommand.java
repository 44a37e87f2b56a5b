/*
 * Switches the WebSphere security setting of a WPSInfo as an undoable command: execute stores the
 * setting it replaces, undo writes that stored setting back, and the label reflects the requested
 * value.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetIsUseWebSphereSecurityCommand extends ConfigurationCommand {

    protected boolean isUseWebSphereSecurity;
    protected boolean oldIsUseWebSphereSecurity;

    public SetIsUseWebSphereSecurityCommand(WPSInfo info, boolean isUseWebSphereSecurity) {
        super(info);

        this.isUseWebSphereSecurity = isUseWebSphereSecurity;
    }

    public String getLabel() {
        return isUseWebSphereSecurity ? 
                WPSDebugPlugin.getResourceStr("L-SetIsUseWebSphereSecurityTrueCommandLabel") :
                    WPSDebugPlugin.getResourceStr("L-SetIsUseWebSphereSecurityFalseCommandLabel");
    }

    /**
     * Returns true in every case; the read comes first so the saved value is the one being
     * replaced.
     */
    public boolean execute() {
        oldIsUseWebSphereSecurity = wpsInfo.getIsUseWebSphereSecurity();
        wpsInfo.setIsUseWebSphereSecurity(isUseWebSphereSecurity);

        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetIsUseWebSphereSecurityDescription");
    }

    public void undo() {
        wpsInfo.setIsUseWebSphereSecurity(oldIsUseWebSphereSecurity);
    }
}
