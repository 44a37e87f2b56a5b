/*
 * Runs diagram commands through the workbench operation history under this stack's undo context
 * and reports failures through the status manager. Execution suspends WebProvider refresh and
 * turns it back on in a finally block. Undo and redo first record the command they are about to
 * replay, which getMostRecentCommand returns, then ask the history to undo or redo within the same
 * context.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.statushandlers.StatusManager;

public class WebDiagramCommandStack extends DiagramCommandStack {

    /**
     * Set only by undo and redo, before the operation runs; execute leaves it unchanged, and it is
     * null until the first undo or redo.
     */
    private Command cmdRecent;
    
    public WebDiagramCommandStack(IDiagramEditDomain editDomain, IWorkbenchPartSite site) {
        super(editDomain);
    }

    private void doExecute(ICommand command, IProgressMonitor progressMonitor) {
        // Adding the stack's undo context is what lets undo and redo find this operation later by
        // that context.
        command.addContext(getUndoContext());
        IStatus status = null;

        try {
            status = getOperationHistory().execute(command, progressMonitor, null);
        } catch (ExecutionException e) {
            // The exception is wrapped in an error status under the plugin's symbolic name, so
            // both paths share the reporting below.
            status = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, Messages.ErrorExecutingCommand, e);
        }

        // Every status that is not OK and not a cancel, warnings included, is both logged and
        // shown to the user.
        if (!status.isOK() && status.getSeverity() != IStatus.CANCEL) {
            StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
        }
    }

    @Override
    protected void execute(ICommand command, IProgressMonitor progressMonitor) {
        try {
            // Suspend refresh while we are doing various operations
            WebProvider.suspendRefresh(true);
            // A null monitor is replaced so the operation history always receives one.
            if (progressMonitor != null) {
                doExecute(command, progressMonitor);
            } else {
                doExecute(command, new NullProgressMonitor());
            }
        } finally {
            // Runs even when doExecute throws, so refresh is never left suspended.
            WebProvider.suspendRefresh(false);
        }
    }
    
    public Command getMostRecentCommand() {
        return cmdRecent;
    }
    
    @Override
    public void redo() {
        // Captured before the redo, so the field names this command even when the redo then fails.
        cmdRecent = getRedoCommand();
        
        IStatus status = null;

        try {
            // The history redoes the most recent redoable operation in this stack's undo context.
            status = getOperationHistory().redo(getUndoContext(), new NullProgressMonitor(), null);
        } catch (ExecutionException e) {
            status = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, Messages.ErrorRedoingCommand, e);
        }

        if (!status.isOK() && status.getSeverity() != IStatus.CANCEL) {
            StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
        }        
    }
    
    @Override
    public void undo() {
        // Same order as redo: record the command first, then undo it through the history and
        // report any failure that is not a cancel.
        cmdRecent = getUndoCommand();
        
        IStatus status = null;

        try {
            status = getOperationHistory().undo(getUndoContext(), new NullProgressMonitor(), null);
        } catch (ExecutionException e) {
            status = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, Messages.ErrorUndoingCommand, e);
        }
        
        if (!status.isOK() && status.getSeverity() != IStatus.CANCEL) {
            StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
        }        
    }
}
