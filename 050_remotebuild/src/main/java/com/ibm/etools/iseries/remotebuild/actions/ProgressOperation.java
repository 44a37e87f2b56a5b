/*
 * Wraps an IRunnableWithProgress in a WorkspaceModifyOperation, so the runnable's work runs as one
 * workspace modification.
 */
package com.ibm.etools.iseries.remotebuild.actions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/* package */ class ProgressOperation extends WorkspaceModifyOperation {
    
    private final IRunnableWithProgress runnable;   
    private final RBAction action;
    
    /* package */ ProgressOperation(RBAction action, IRunnableWithProgress runnable) {
        this.action = action;
        this.runnable = runnable;
    }
    
    // - - - -
    
    public void execute(IProgressMonitor monitor) {
        try {
            // The operation's monitor is passed straight through, so the runnable reports progress
            // and checks for cancellation on the monitor the caller gave.
            runnable.run(monitor);
        } catch (Exception ie) {
            // Failures of the runnable are ignored.
        }
    }
    
}
