/*
 * Workbench action that asks for a step through Helper's dialog, takes a performance-monitor
 * snapshot under that step with type argument 13, and records the dialog's stopwatch value for the
 * same step. The results are copied to the clipboard and shown only when the display-results
 * setting is on. Exceptions end in an error dialog.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.Helper;
import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;
import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.devui.ui.StepDialogInfo;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class SnapShot implements IWorkbenchWindowActionDelegate {

	protected Shell _shell;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		_shell = window.getShell();
	}

	public void run(IAction action) {
		try {
			doIt(action);
		} catch (Exception e) {
			MessageDialog.openError(_shell, PerformanceUIMessages.Exception, e.toString());
		}
	}

	private void doIt(IAction action) {
		PerformanceMonitor ts = PerformanceIUActivator.getPerformanceMonitor();
		// Called first, so an exception from it is reported before the step dialog appears.
		ts.writeable();

		StepDialogInfo sdi = Helper.displayDialog(ts, _shell, action.getText());
		// A null result skips both the snapshot and the stopwatch write.
		if (sdi == null) {
			return;
		}

		// The only value that differs from GlobalSnapShot (2) and SnapshotAll (65279).
		int types = 13;
		String results = ts.snapshot(sdi.getStep(), types, PerformanceIUActivator.isDisplayResults());
		ts.writeStopwatch(sdi.getStep(), sdi.getStopwatch());

		// copy to clipboard and display results
		if (PerformanceIUActivator.isDisplayResults()) {
			Helper.copyToClipboard(results);
			MessageDialog.openInformation(_shell, PerformanceUIMessages.SnapshotResults, results);
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
