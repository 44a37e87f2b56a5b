package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.progress.UIJob;

/**
 * The asynchronous job for retrieving the input of the table view.
 */
public class STVRetreiveInputJob extends Job  {

	public static final String copyright = "\u00a9 Copyright IBM Corporation 2009."; //$NON-NLS-1$
	
	private STVInput tableInput;
	
	/**
	 * Constructor.
	 * 
	 * @param taskName the name of the task. This will be indicated in the progress monitor.
	 * @param inputHandler the object that handles the input of the table view
	 */
	public STVRetreiveInputJob(String taskName, STVInput inputHandler) {
		super(NLS.bind(IBMiUIResources.MSG_TABLEVIEW_STATUS_RETRIEVING, taskName));
		
		this.tableInput = inputHandler;
	}
		
	protected IStatus run(IProgressMonitor monitor) {
		
		monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$

		Object results[] = null;

		// Runs off the UI thread; retrieveInput itself posts any error dialogs synchronously.
		results = tableInput.retrieveInput(monitor);

        // Cleared before the cancel check so that a new refresh can be scheduled even after a
        // cancel.
        tableInput.refreshJobScheduled = false;

        if (monitor.isCanceled()) {
        	return Status.CANCEL_STATUS;
        }
        
        // Results are dropped if the view was given a different input while this job ran, so stale
        // data is never shown.
        if (results != null && tableInput == tableInput.tableView.getViewer().getInput())
        {
                // record the new results on the input
                tableInput.newResults = results;

                //
                // schedule a UI job for displaying the results
                //
                UIJob uiJob = new UIJob(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL) {
                        public IStatus runInUIThread(IProgressMonitor monitor) {
                                monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
                                
                                // The viewer reads newResults during refresh, so it must be set
                                // before this UI job runs.
                                tableInput.tableView.getViewer().refresh();

                                // update the title of the view
                                tableInput.tableView.updateTitle();
                                
                                return Status.OK_STATUS;
                        }        
                };
                uiJob.schedule();      
               
        }
		return Status.OK_STATUS;
	}
	
}
