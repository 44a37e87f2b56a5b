package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.util.MessageDialogUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Base class for the RB actions.
 * @see Action
 */
abstract public class RBAction extends Action {
	private boolean canceled = false;
	private RBStatus status = null;
	private Shell shell = null;
	private IRunnableContext context = null;

	public RBAction() {
	    super();
	}
	/**
	 * Returns whether the action was canceled
	 */
	final public boolean isCanceled() {
		return canceled;
	}
	
	/**
	 * Returns the status of this action. By default it is OK.
	 */
	final public RBStatus getStatus() {
		// A null status, whether never set or set to null explicitly, reads as OK.
		if (status == null)
			status = RBStatus.OK;
		return status;
	}
	
	/**
	 * Sets the canceled state for this action.
	 */
	final public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}
	
	/**
	 * Sets the status for this action.
	 */
	final public void setStatus(RBStatus status) {
		this.status = status;
	}
	
	/**
	 * Returns the current shell.
	 */
	final public Shell getShell() {
	    // The shell comes from the active workbench window and is cached. If there is no active
	    // window it stays null, and the lookup is tried again on the next call.
	    if (shell == null) {
	        IWorkbenchWindow window = RBPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
            if (window != null) {
                shell = window.getShell();
            }
	    }
		return shell;
	}
	
	final public void setShell(Shell shell) {
	    this.shell = shell;
	}
	
	/**
	 * Prevent other threads from modifying the workspace while this runnable is accessing it.
	 */
	protected final void runWorkspaceOperation(final Runnable runnable) {
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {
			    runnable.run();
			}
		};
		// Progress is not reported, and any failure from the operation is logged rather than
		// thrown to the caller.
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			operation.run(monitor);
		} catch (Exception exception) {
			RBPlugin.logError(exception);
		}
	}
	
	/**
	 * Prevent other threads from modifying the workspace while this runnable is accessing it.
	 */
	protected final void runWorkspaceOperation(final IRunnableWithProgress runnable, final IProgressMonitor monitor) {
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor progressMonitor) {
				try {
					runnable.run(progressMonitor);
				} catch (Exception exception) {
				}
			}
		};
		// Failures from the operation are logged here rather than passed to the caller.
		try {
			operation.run(monitor);
		} catch (Exception exception) {
			RBPlugin.logError(exception);
		}		
	}
	
	/**
	 * Runs this runnable on the calling thread and waits until it has finished.
	 */
	protected final void runNetworkOperation(Runnable runnable, IProgressMonitor monitor) {
	    Thread thread = new Thread(runnable, "Network Operation"); //$NON-NLS-1$
		thread.run();
		while (thread.isAlive()) {
			monitor.isCanceled();
			try {
				Thread.sleep(100);
			} catch (InterruptedException exception) {
			}
		}
	}
	/**
	 * Shows the error message if it exists.
	 * @param status The status to display
	 */
	protected void showStatusMessage(RBStatus status) {
        Shell shell = getShell();		
        // With no shell, no message is shown and the canceled flag is left as it was.
        if (shell != null) {
        	boolean continueOperation = MessageDialogUtil.showStatus(shell, status); 
	        // The dialog's answer drives the canceled flag: false means the user chose not to
	        // continue.
	        setCanceled(!continueOperation);
        }
	}

	/**
	 * The dialog is created once, with whatever shell getShell returns on the first call; a later
	 * setShell does not change it unless setRunnableContext replaces the context.
	 */
	public IRunnableContext getRunnableContext() {
	    if (context == null) {
	        context = new ProgressMonitorDialog(getShell());
	    }
        return context;
    }
	
	
	public void setRunnableContext(IRunnableContext context) {
	    this.context = context;
	}
}
