/*
 * Undoable command that sets the automatic-login flag of a WPSInfo and keeps the replaced flag for
 * undo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsUseAutomaticLoginCommand extends ConfigurationCommand {
    protected boolean isUseAutomaticLogin;
    protected boolean oldIsUseAutomaticLogin;

    public SetIsUseAutomaticLoginCommand(WPSInfo wpsInfo, boolean isUseAutomaticLogin) {
        super(wpsInfo, Messages.SetIsUseAutomaticLoginCommand_0);
        this.isUseAutomaticLogin = isUseAutomaticLogin;
    }

    public void execute() {
        oldIsUseAutomaticLogin = wpsInfo.getIsUseAutomaticLogin();
        wpsInfo.setIsUseAutomaticLogin(isUseAutomaticLogin);
    }

    /**
     * Writes back the flag read in execute; before any execute, the saved flag is false.
     */
    public void undo() {
    		wpsInfo.setIsUseAutomaticLogin(oldIsUseAutomaticLogin);
    }
}
