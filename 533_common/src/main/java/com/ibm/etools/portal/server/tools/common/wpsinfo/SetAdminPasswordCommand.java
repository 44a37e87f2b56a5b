/*
 * Undoable command that sets the admin password on a WPSInfo and keeps the value it replaced.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetAdminPasswordCommand extends ConfigurationCommand {
    protected String adminPassword;
    protected String oldAdminPassword;

    public SetAdminPasswordCommand(WPSInfo wpsInfo, String adminPassword) {
        super(wpsInfo, Messages.SetAdminPasswordCommand_0);
        this.adminPassword = adminPassword;
    }

    /**
     * Captures the current password before overwriting it, and undo writes that captured value
     * back.
     */
    public void execute() {
        oldAdminPassword = wpsInfo.getAdminPassword();
        wpsInfo.setAdminPassword(adminPassword);
    }

    public void undo() {
    		wpsInfo.setAdminPassword(oldAdminPassword);
    }
}
