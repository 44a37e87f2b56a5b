/*
 * Re-runs a failed activity by resetting it under a progress dialog and shows any failure in an
 * error dialog. The activity to reset is supplied through setActivity, which must be called before
 * run.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ErrorTolerantProgressService;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public class ResetActivityAction extends Action{

	private Activity activity = null;

	public ResetActivityAction(){
		super(Messages.NL_PerformanceExplorerView_rerunFailedActivity);
	}

	public void setActivity(Activity activity){
		this.activity = activity;
	}

	@Override
	public void run(){

		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				// The task length is unknown, so the monitor shows indeterminate progress. The
				// finally block ends the task even when the reset fails.
				monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
				try {
					activity.reset(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};

		// Display.getCurrent() returns a display only on a thread that owns one, so run needs the
		// UI thread.
		ErrorTolerantProgressService service = new ErrorTolerantProgressService(Display.getCurrent().getActiveShell());
		service.setErrorDialogTitle(Messages.NL_PerformanceExplorerView_resetActivityErrorTitle);
		service.run(runnable);
	}
}
