/*
 * Wraps a plain Runnable in a WorkspaceModifyOperation, so its work runs as one workspace
 * modification.
 */
package com.ibm.etools.iseries.remotebuild.actions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/* package */ class RunnableOperation extends WorkspaceModifyOperation {
    
    private final Runnable runnable;   
    private final RBAction action;
    
    /* package */ RunnableOperation(RBAction action, Runnable runnable) {
        this.action = action;
        this.runnable = runnable;
    }
    
    // - - - -
    
    public void execute(IProgressMonitor monitor) {
        // The runnable receives no monitor, so no progress is reported through this operation.
        runnable.run();
    }
    
}
