/*
 * Undoable command that changes the debugger ID held by a WPSInfo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetDebuggerIdCommand extends ConfigurationCommand {
    protected String debuggerId;
    protected String oldDebuggerId;

    public SetDebuggerIdCommand(WPSInfo wpsInfo, String debuggerId) {
        super(wpsInfo, Messages.SetDebuggerIdCommand_0);
        this.debuggerId = debuggerId;
    }

    public void execute() {
        oldDebuggerId = wpsInfo.getDebuggerId();
        wpsInfo.setDebuggerId(debuggerId);
    }

    /**
     * Puts back the ID read in execute; if undo runs before execute, it sets null.
     */
    public void undo() {
    		wpsInfo.setDebuggerId(oldDebuggerId);
    }
}
