/*
 * Undoable command that sets a security flag on a WPSInfo and keeps the previous flag.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsUseWebSphereSecurityCommand extends ConfigurationCommand {
    protected boolean isUseWebSphereSecurity;
    protected boolean oldIsUseWebSphereSecurity;

    public SetIsUseWebSphereSecurityCommand(WPSInfo wpsInfo, boolean isUseWebSphereSecurity) {
        super(wpsInfo, Messages.SetIsUseWebSphereSecurityCommand_0);
        this.isUseWebSphereSecurity = isUseWebSphereSecurity;
    }

    public void execute() {
        oldIsUseWebSphereSecurity = wpsInfo.getIsUseWebSphereSecurity();
        wpsInfo.setIsUseWebSphereSecurity(isUseWebSphereSecurity);
    }

    /**
     * Restores the flag saved by execute; if undo is called first, it writes false, the default of
     * the saved field.
     */
    public void undo() {
     		wpsInfo.setIsUseWebSphereSecurity(oldIsUseWebSphereSecurity);
    }
}
