/*
 * Cancels a repeating sampling task by running task-rpt-cancel.sh through AbstractTaskCommand,
 * with cancel.cfg, cancel.status, cancel.msgs and cancel.out resolved inside the chain's temporary
 * data directory. The script learns which task to cancel only from the environment filled in by
 * updateEnv, and every failure path reports the same error message.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

import java.util.Map;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A tool command that will run scripts that will cancel an
 * Repeating sampling interval task
 * 
 */
public class CancelRepeatingHotspotCollectionToolCommand extends AbstractTaskCommand {

    private static final String CANCEL = "cancel"; //$NON-NLS-1$
    private static final String CANCEL_CFG = CANCEL + ".cfg"; //$NON-NLS-1$
    private static final String CANCEL_STATUS = CANCEL + ".status"; //$NON-NLS-1$
    private static final String CANCEL_OUTPUT = CANCEL + ".out"; //$NON-NLS-1$
    private static final String CANCEL_MSGS = CANCEL + ".msgs"; //$NON-NLS-1$
    private static final String TASK_RPT_CANCEL_SH = "task-rpt-cancel.sh"; //$NON-NLS-1$

    /**
     * Identifies the repeating task; must be non-null by the time runCommand reaches updateEnv,
     * which calls toString on it.
     */
    protected final UUID _dataContextID;

    public CancelRepeatingHotspotCollectionToolCommand(final UUID dataContextID,
            final String rootCommand,
            final IToolConnection collectionToolConnection,
            IToolCommand prevCommand)
    throws ToolException {
        super(collectionToolConnection,
            rootCommand,
            TASK_RPT_CANCEL_SH,
            CANCEL_CFG, CANCEL_STATUS, CANCEL_MSGS, CANCEL_OUTPUT, prevCommand);

        _dataContextID = dataContextID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean updateEnv(Map<String, String> env, IToolCommandMessageListener listener, IProgressMonitor monitor) {
        // env is the copy of the chain's variables that runCommand builds, so these entries reach
        // only this task's script.
        env.put("IBM_RDPPA_RPT_ID", _dataContextID.toString()); //$NON-NLS-1$

        if (_connection.isLocalConnectionType()) {
            // Only local connections get the user set to root; remote runs leave it unset.
            env.put("IBM_RDPPA_RPT_USER", "root"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void fail(IToolCommandMessageListener listener) {
        listener.addCollectionMessage(CollectionMessage
            .error("NL_Error_cancel_repeating_activity_fail")); //$NON-NLS-1$
    }
}
