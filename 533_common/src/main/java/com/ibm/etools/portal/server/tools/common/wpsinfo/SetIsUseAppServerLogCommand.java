/*
 * Undoable command that sets whether a WPSInfo uses the app server log.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsUseAppServerLogCommand extends ConfigurationCommand {
    protected boolean isUseAppServerLog;
    protected boolean oldIsUseAppServerLog;

    public SetIsUseAppServerLogCommand(WPSInfo wpsInfo, boolean isUseAppServerLog) {
        super(wpsInfo, Messages.SetIsUseAppServerLogCommand_0);
        this.isUseAppServerLog = isUseAppServerLog;
    }

    /**
     * Records the prior flag so undo can restore it; a second execute would record the new flag
     * instead.
     */
    public void execute() {
        oldIsUseAppServerLog = wpsInfo.getIsUseAppServerLog();
        wpsInfo.setIsUseAppServerLog(isUseAppServerLog);
    }

    public void undo() {
    		wpsInfo.setIsUseAppServerLog(oldIsUseAppServerLog);
    }
}
