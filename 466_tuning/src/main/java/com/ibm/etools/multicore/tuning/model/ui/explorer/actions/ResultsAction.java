/*
 * Action that shows results for the Activity selected in the explorer view: a background job loads
 * the activity's collection messages through CollectionMessageXMLParser, then posts a runnable to
 * the UI thread that opens a ResultsDialog with those messages and the activity.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.explorer.guide.CollectionMessageXMLParser;
import com.ibm.etools.multicore.tuning.views.explorer.guide.ResultsDialog;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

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

  public void run() {
    // Selection and display are captured on the UI thread, since the job and the posted runnable
    // run later; the cast requires the selection to be an Activity.
    final Activity activity = (Activity) view.getSelectedElement();
    final Display display = view.getSite().getShell().getDisplay();
    // Load messages in a job so the UI isn't blocked, then open the dialog on the UI thread
    Job job = new Job(Messages.NL_ResultsAction_loadJob) {
      protected IStatus run(IProgressMonitor monitor) {
        final List<CollectionMessage> messages = CollectionMessageXMLParser.load(activity, monitor);
        // asyncExec queues the dialog for the UI thread and returns at once, so the job finishes
        // without waiting for the dialog to close.
        display.asyncExec(new Runnable() {
          public void run() {
            ResultsDialog resultsDialog = new ResultsDialog(view.getSite().getShell(), messages);
            resultsDialog.setActivity(activity);
            resultsDialog.open();
          }
        });
        return Status.OK_STATUS;
      }
    };
    // SHORT priority lets the load run ahead of longer background jobs.
    job.setPriority(Job.SHORT);
    job.schedule();
  }
}
