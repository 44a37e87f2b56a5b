/*
 * Runs an IRunnableWithProgress through the workbench progress service. Its checked failures are
 * turned into a log entry plus an error dialog parented on the shell given at construction. Set
 * the title and cancellability through the setters before calling run, since each call reads their
 * current values.
 */
package com.ibm.etools.multicore.tuning.model.ui.util;

import com.ibm.etools.multicore.tuning.model.ui.Activator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

/**
 * This is a convenience class that runs an operation in the workbench progress service and
 * handles the checked exceptions InvocationTargetException and InterruptedException by logging
 * them and showing an error dialog.
 */
public class ErrorTolerantProgressService {

	/**
	 * Passed as the cancelable flag, so by default the user cannot cancel the operation.
	 */
	private boolean cancellable = false;
	private Shell shell;
	/**
	 * A null title is shown as an empty dialog title.
	 */
	private String errorDialogTitle;

	public ErrorTolerantProgressService(Shell parent) {
		shell = parent;
	}

	public void setErrorDialogTitle(String errorDialogTitle) {
		this.errorDialogTitle = errorDialogTitle;
	}

	public void setCancellable(boolean cancellable) {
		this.cancellable = cancellable;
	}

	public void run(IRunnableWithProgress runnable) {
		IProgressService service = PlatformUI.getWorkbench().getProgressService();
		try {
			// Passing true forks the runnable onto a non-UI thread, and this call returns only
			// after the runnable finishes.
			service.run(true, cancellable, runnable);
		} catch (InvocationTargetException e) {
			// The cause holds the runnable's own exception, so the dialog text and status use the
			// cause, while the log records the wrapper.
			Throwable cause = e.getCause();
			Activator.logError(e.getMessage(), e);
			ErrorDialog.openError(shell, errorDialogTitle == null ? "" : errorDialogTitle, //$NON-NLS-1$
					cause.getMessage(), new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.model.ui", cause //$NON-NLS-1$
							.getMessage(), cause));
		} catch (InterruptedException e) {
			// Raised when the runnable reacts to a cancel request, and reported here just like a
			// failure.
			Activator.logError(e.getMessage(), e);
			ErrorDialog.openError(shell, errorDialogTitle == null ? "" : errorDialogTitle, e //$NON-NLS-1$
					.getMessage(), new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.model.ui", e.getMessage(), e)); //$NON-NLS-1$
		}
	}

}
