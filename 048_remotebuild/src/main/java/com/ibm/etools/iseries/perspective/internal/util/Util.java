/*
 * Wraps an operation in a WorkspaceModifyOperation and runs it in the given progress dialog. Its
 * failure is turned into an error dialog, and a cancel ends quietly.
 */
package com.ibm.etools.iseries.perspective.internal.util;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/** Runs workspace changes under a progress dialog. */
public class Util
{
    /**
     * Runs the operation as one workspace change in the dialog; a failure is shown in an error dialog titled with
     * messageId.
     */
    public static void performWorkspaceModifyOperationWithUI(ProgressMonitorDialog dialog, final IWorkspaceModifyOperationInstance operation,
        String messageId, Shell shell)
    {
        try
        {
            // fork false runs the work in the calling UI thread, and cancelable true lets the user
            // cancel through the monitor. WorkspaceModifyOperation batches the resource changes
            // into one workspace change.
            dialog.run(false, true, new WorkspaceModifyOperation() {
                protected void execute(IProgressMonitor monitor) throws InvocationTargetException
                {
                    try
                    {
                        operation.executeOperation(monitor);
                    }
                    catch (Exception e)
                    {
                        // Every exception, not only SystemMessageException, is wrapped so that run
                        // passes it out as InvocationTargetException.
                        throw new InvocationTargetException(e);
                    }
                }
            });
        }
        catch (InvocationTargetException e)
        {
            // Unwraps to the operation's own exception so the dialog shows its message.
            // String.valueOf prints "null" when that message is missing.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            MessageDialog.openError(shell, messageId, String.valueOf(cause.getMessage()));
        }
        catch (InterruptedException e)
        {
            // cancelled
        }
    }
}
