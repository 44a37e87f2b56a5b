/*
 * Opens a dialog listing the collection messages of the selected activity. The messages are parsed
 * in a short-priority background job. The dialog is then opened back on the UI thread with the
 * parsed list and the activity.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.CollectionMessageXMLParser;
import com.ibm.etools.multicore.tuning.views.explorer.guide.ResultsDialog;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public class ResultsAction extends Action {

	private PerformanceExplorerView view;

	public ResultsAction(PerformanceExplorerView view) {
		super(Messages.NL_ResultsAction_name);		
		this.view = view;
	}

	@Override
	public void run(){
		final Activity activity = (Activity) this.view.getSelectedElement();
		
		// Load the results in a background job, then display them in a dialog
		final Display display = view.getSite().getShell().getDisplay();
		Job job = new Job(Messages.NL_ResultsAction_loadJob){
			protected IStatus run(IProgressMonitor monitor) {
				final List<CollectionMessage> messages = CollectionMessageXMLParser.load(activity, monitor);				
				
				// asyncExec lets the job return at once instead of waiting for the dialog to
				// close.
				display.asyncExec(new Runnable(){
					public void run() {
						ResultsDialog resultsDialog = new ResultsDialog(view.getSite().getShell(), messages);
						resultsDialog.setActivity(activity);
						resultsDialog.open();
					}					
				});
				
				return Status.OK_STATUS;
			}		
		};
		job.setPriority(Job.SHORT); 
		job.schedule();
		
	
	}

}
