package com.ibm.etools.mft.runtime.server;

import com.ibm.etools.mft.runtime.core.util.MBRuntimeMessageDialog;
import com.ibm.etools.mft.runtime.core.util.MBServerUtils;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.wtp.server.core.util.ProgressUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugException;

/**
 * Helper class that encapsulates the logic for stopping the debugger from
 * running on a particular Broker/Execution Group.
 */
public class StopDebugerOperation {

    private String fHost;
    private String fBrokerName;
    private String fExecutionGroup;

    private IStatus fResult = null;
    private boolean fRestart = false;
    private boolean fPrompt = false;

    private boolean fNullBrokerArchive = false;

    private boolean fShowPromptDialog = false;

    public StopDebugerOperation(String host, String brokerName, String executionGroup,
            boolean showPromptDialog) {
        // Flags and result start cleared, so a fresh instance reports no debugger and a null
        // result.
        super();
        fHost = host;
        fBrokerName = brokerName;
        fExecutionGroup = executionGroup;
        fShowPromptDialog = showPromptDialog;
    }

    /**
     * Detaches the debugger if one is attached to the execution group.
     */
    public IStatus stopDebugger(IProgressMonitor monitor) {
        // Setup progress monitor
        monitor = ProgressUtil.getMonitorFor(monitor);

        /* Stop the debugger if one is attached. */
        DebugOnServerInterface debugger = MBServerUtils.getDebuggerAPI();
        // The execution group is identified to the debugger as "broker:execgroup". With no
        // debugger API or nothing attached, the method returns null and leaves all flags false.
        if (debugger != null && debugger.getDefault().isDebuggerAttached(fHost,
                fBrokerName + ":" + fExecutionGroup) //$NON-NLS-1$
        ) {
            final String detachTitle = MBRuntimePlugin.getInstance().getString(
                    "ExecGrpServer.debuggerAttached"); //$NON-NLS-1$
            monitor.setTaskName(detachTitle);
            // The result is an error status whenever a debugger was attached, even if detaching
            // later succeeds.
            fResult = MBRuntimePlugin.getInstance().createErrorStatus(detachTitle, null);
            fPrompt = true;

            final int result;
            final String confirmTitle = MBRuntimePlugin.getInstance().getString(
                    "ExecGrpServer.confirm.title"); //$NON-NLS-1$
            final String confirmMessage = MBRuntimePlugin.getInstance().getString(
                    "ExecGrpServer.confirm.message"); //$NON-NLS-1$
            if (fShowPromptDialog) {
                // Dialog answers: 0 means detach and restart, 1 means detach only, 2 means cancel.
                result = MBRuntimeMessageDialog.openRADWarningConfirm(confirmTitle, confirmMessage);
            } else {
                // Without a prompt the debugger is detached without a restart
                result = 1;
            }

            // On cancel the debugger stays attached and the caller must not deploy the archive.
            if (result == 2) {
                // Ensure that Broker Archive is not sent to the Broker
                fNullBrokerArchive = true;
                return fResult;
            } else if (result == 0) {
                // Ensure that we restart the User ExecGrp as part of the publish
                // operation.
                fRestart = true;
            }

            try {
                // If detaching fails, the broker archive is withheld from deployment, just as on a
                // cancel.
                debugger.detachFromDebugger();
            } catch (DebugException e) {
                final String errTitle = MBRuntimePlugin.getInstance().getString(
                        "ExecGrpServer.debuggerDetached"); //$NON-NLS-1$
                monitor.setTaskName(errTitle);
                fResult = MBRuntimePlugin.getInstance().createErrorStatus(errTitle, null);
                fNullBrokerArchive = true;
                monitor.setTaskName(errTitle);
                return fResult;
            }
        }

        return fResult;
    }

    public boolean isNullBrokerArchive() {
        return fNullBrokerArchive;
    }

    public boolean isPrompt() {
        return fPrompt;
    }

    public boolean isRestart() {
        return fRestart;
    }

    public IStatus getResult() {
        return fResult;
    }
}
