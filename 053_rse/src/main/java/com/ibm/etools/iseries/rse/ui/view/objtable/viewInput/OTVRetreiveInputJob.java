/*
 * Background job that fetches the object table's contents off the UI thread and then refreshes the
 * table on the UI thread. run calls the input's retrieveInput and clears the input's
 * refreshJobScheduled flag. It hands non-null results to the viewer only when the job has not been
 * cancelled and the viewer's input is still the same input object.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.progress.UIJob;

public class OTVRetreiveInputJob extends Job
{
	public static final String copyright = "\u00a9 Copyright Example Vendor 2008.";
	private OTVInput tableInput;

	public OTVRetreiveInputJob(String taskName, OTVInput inputHandler)
	{
		super(NLS.bind(IBMiUIResources.MSG_TABLEVIEW_STATUS_RETRIEVING, taskName));
		// set the input handler object
		tableInput = inputHandler;
	}

	protected IStatus run(final IProgressMonitor monitor)
	{

		// The total work is unknown, so the progress monitor shows indeterminate progress.
		monitor.beginTask("", IProgressMonitor.UNKNOWN);
		Object[] _elements = null;
		_elements = tableInput.retrieveInput(monitor);
		// Cleared before the cancel check, so a new refresh can be scheduled even after a
		// cancelled run.
		tableInput.refreshJobScheduled = false;
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		else
		{
			// Results are dropped when retrieval failed or the view has switched to another input
			// while this job ran.
			if ((_elements != null)
					&& (tableInput == (OTVInput) tableInput.tableView.getViewer().getInput()))
			{
				// Results are handed over through the input's newResults field before the refresh
				// is scheduled.
				tableInput.newResults = _elements;
				UIJob uiJob = new UIJob(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL)
				{
					public IStatus runInUIThread(IProgressMonitor monitor)
					{
						monitor.beginTask("", IProgressMonitor.UNKNOWN);
						// SWT widgets may only be touched on the UI thread, so the refresh and the
						// title update run in a UIJob.
						tableInput.tableView.getViewer().refresh();
						tableInput.tableView.updateTitle();
						return Status.OK_STATUS;
					}
				};
				uiJob.schedule();

			}
		}

		return Status.OK_STATUS;
	}

}
