package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;

/**
 * One entry of the explorer's "Move To" menu: moves the selected activities into the given session of the same
 * project (in a job); activities that can't go there are reported, the others are moved.
 */
public class MoveAction extends Action {

	private final List<Activity> activities;
	private final Session target;
	private final PerformanceExplorerView view;

	public MoveAction(Collection<Activity> activities, Session target, PerformanceExplorerView view) {
		super(target.getName());
		this.activities = new ArrayList<Activity>(activities);
		this.target = target;
		this.view = view;
	}

	@Override
	public void run() {
		Job job = new Job(Messages.NL_PerformanceExplorerView_moveToActionProgressDialogTitle) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				return moveAll(activities, target, monitor);
			}
		};
		job.setUser(true);
		job.schedule();
	}

	/** Moves each activity that may go to the target; the status lists those that could not. */
	static IStatus moveAll(List<Activity> activities, Session target, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, activities.size());
		MultiStatus result = new MultiStatus(Activator.PLUGIN_ID, IStatus.OK,
				Messages.NL_PerformanceExplorerView_moveToActionProgressDialogTitle, null);
		for (Activity activity : activities) {
			if (progress.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			if (!activity.isValidMove(target, progress)) {
				result.add(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
						activity.getName() + " -> " + target.getName())); //$NON-NLS-1$
			} else {
				try {
					activity.moveTo(target, progress.newChild(1));
				} catch (CoreException e) {
					result.add(e.getStatus());
				}
			}
			progress.setWorkRemaining(activities.size());
		}
		return result;
	}

}
