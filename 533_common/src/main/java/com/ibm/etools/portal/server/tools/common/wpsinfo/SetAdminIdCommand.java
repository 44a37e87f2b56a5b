/*
 * Undoable command that sets the admin ID on a WPSInfo and remembers the previous value so undo
 * can restore it.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetAdminIdCommand extends ConfigurationCommand {
    protected String adminId;
    protected String oldAdminId;

    public SetAdminIdCommand(WPSInfo wpsInfo, String adminId) {
        super(wpsInfo, Messages.SetAdminIdCommand_0);
        this.adminId = adminId;
    }

    public void execute() {
        oldAdminId = wpsInfo.getAdminId();
        wpsInfo.setAdminId(adminId);
    }

    /**
     * Restores the value saved by execute, so execute must run first.
     */
    public void undo() {
    		wpsInfo.setAdminId(oldAdminId);
    }
}
