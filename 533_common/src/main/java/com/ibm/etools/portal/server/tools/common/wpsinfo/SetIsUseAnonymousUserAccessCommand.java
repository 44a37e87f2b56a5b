/*
 * Undoable command that sets the anonymous-user-access flag on a WPSInfo and can restore the
 * previous setting.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsUseAnonymousUserAccessCommand extends ConfigurationCommand {
    protected boolean isUseAnonymousUserAccess;
    protected boolean oldIsUseAnonymousUserAccess;

    public SetIsUseAnonymousUserAccessCommand(WPSInfo wpsInfo, boolean isUseAnonymousUserAccess) {
        super(wpsInfo, Messages.SetIsUseAnonymousUserAccessCommand_0);
        this.isUseAnonymousUserAccess = isUseAnonymousUserAccess;
    }

    public void execute() {
        oldIsUseAnonymousUserAccess = wpsInfo.getIsUseAnonymousUserAccess();
        wpsInfo.setIsUseAnonymousUserAccess(isUseAnonymousUserAccess);
    }

    /**
     * Sets the flag captured by the most recent execute; if execute never ran, the old field is
     * still false, and false is what gets written.
     */
    public void undo() {
    		wpsInfo.setIsUseAnonymousUserAccess(oldIsUseAnonymousUserAccess);
    }
}
