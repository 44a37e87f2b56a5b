/*
 * Action that, in a background job, calls touch on each repeating activity of the Session selected
 * in the explorer view whose state is REPEATING, reporting one unit of progress per activity and
 * stopping early on cancel.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;

public class RefreshSessionAction extends Action {

  private PerformanceExplorerView view;

  public RefreshSessionAction(PerformanceExplorerView view) {
    super(Messages.NL_RefreshSessionAction_action);
    this.view = view;
  }

  public void run() {
    // Read on the calling thread before the job starts; the cast requires a Session, and anything
    // else throws ClassCastException here, before any job is scheduled.
    final Session session = (Session) view.getSelectedElement();
    Job job = new Job(Messages.NL_RefreshSessionAction_jobName) {
      protected IStatus run(IProgressMonitor monitor) {
        touchActivities(session, monitor);
        // OK is returned even after cancellation, since touchActivities just leaves its loop.
        return Status.OK_STATUS;
      }
    };
    job.schedule();
  }

  private static void touchActivities(Session session, IProgressMonitor monitor) {
    SubMonitor progress = SubMonitor.convert(monitor, 100);
    Collection<RepeatingActivity> rActivities = session.getRepeatingActivities();
    // Replaces the 100 units from convert with one unit per activity: with 5 activities each
    // worked(1) advances 20 of the 100; with none the loop does not run.
    progress.setWorkRemaining(rActivities.size());
    for (RepeatingActivity rActivity : rActivities) {
      if (progress.isCanceled()) {
        break;
      }
      if (rActivity.getState() == ActivityState.REPEATING) {
        rActivity.touch();
      }
      progress.worked(1);
    }
  }

}
