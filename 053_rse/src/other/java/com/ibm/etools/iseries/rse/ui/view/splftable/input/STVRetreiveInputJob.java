/*
 * Background job that fetches a table input's rows off the UI thread and, if that input is still
 * shown, stores them and schedules a UI job to refresh the viewer and title.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.progress.UIJob;

public class STVRetreiveInputJob extends Job {

	public static final String copyright = "© Copyright IBM Corporation 2009."; //$NON-NLS-1$

	private STVInput tableInput;
	
	public STVRetreiveInputJob(String taskName, STVInput inputHandler) {
		super(NLS.bind(IBMiUIResources.MSG_TABLEVIEW_STATUS_RETRIEVING, taskName));
		tableInput = inputHandler;
	}

	protected IStatus run(final IProgressMonitor monitor) {
		// A total of -1 requests an indeterminate progress bar, since the amount of work is
		// unknown.
		monitor.beginTask("", -1); //$NON-NLS-1$
		Object[] elements = null;

		elements = tableInput.retrieveInput(monitor);
		// Cleared right after retrieval and before the cancel check, whatever the outcome.
		tableInput.refreshJobScheduled = false;
		if (monitor.isCanceled()) {
			return Status.CANCEL_STATUS;
		}
		
		// only apply the results if this input is still the viewer's input;
		// it could have been changed while retrieving
		
		if (elements != null) {
			
			if (tableInput == tableInput.tableView.getViewer().getInput()) {
				tableInput.newResults = elements;
				// The viewer refresh and title update touch widgets, so they run in a UIJob on the
				// UI thread.
				UIJob uiJob = new UIJob(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL) {
					public IStatus runInUIThread(IProgressMonitor monitor) {
						monitor.beginTask("", -1); //$NON-NLS-1$
						tableInput.tableView.getViewer().refresh();
						tableInput.tableView.updateTitle();
						return Status.OK_STATUS;
					}
				};
				uiJob.schedule();
			}
		}

		
		// A null result leaves the viewer as it is but still reports OK.
		return Status.OK_STATUS;
	}
}
