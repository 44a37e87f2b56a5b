/*
 * Undoable command that sets whether base portlets are enabled on a WPSInfo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsEnabledBasePortletsCommand extends ConfigurationCommand {
    protected boolean isEnabledBasePortlets;
    protected boolean oldIsEnabledBasePortlets;

    public SetIsEnabledBasePortletsCommand(WPSInfo wpsInfo, boolean isEnabledBasePortlets) {
        super(wpsInfo, Messages.SetIsEnabledBasePortletsCommand_0);
        this.isEnabledBasePortlets = isEnabledBasePortlets;
    }

    /**
     * Saves the current flag before applying the new one; undo later writes the saved flag back,
     * so execute must run before undo.
     */
    public void execute() {
        oldIsEnabledBasePortlets = wpsInfo.getIsEnabledBasePortlets();
        wpsInfo.setIsEnabledBasePortlets(isEnabledBasePortlets);
    }

    public void undo() {
    		wpsInfo.setIsEnabledBasePortlets(oldIsEnabledBasePortlets);
    }
}
