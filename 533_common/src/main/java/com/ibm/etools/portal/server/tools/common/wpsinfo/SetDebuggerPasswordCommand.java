/*
 * Undoable command that replaces the debugger password stored in a WPSInfo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetDebuggerPasswordCommand extends ConfigurationCommand {
    protected String debuggerPassword;
    protected String oldDebuggerPassword;

    public SetDebuggerPasswordCommand(WPSInfo wpsInfo, String debuggerPassword) {
        super(wpsInfo, Messages.SetDebuggerPasswordCommand_0);
        this.debuggerPassword = debuggerPassword;
    }

    /**
     * Reads the old password first so undo can restore it; running execute twice would record the
     * new password as the old one and lose the original.
     */
    public void execute() {
        oldDebuggerPassword = wpsInfo.getDebuggerPassword();
        wpsInfo.setDebuggerPassword(debuggerPassword);
    }

    public void undo() {
    		wpsInfo.setDebuggerPassword(oldDebuggerPassword);
    }
}
