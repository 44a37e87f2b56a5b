/*
 * Gathers the projects behind the selected migration nodes and hands them to a background user
 * job, which migrates them one at a time through the shared migration root. Progress gets one unit
 * per project. Failures are collected in one multi-status instead of ending the loop, and a cancel
 * between projects ends the job with a cancel status.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.migration.MigrationManager;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.MigrationModelElement;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;

/**
 * Migrates the performance data of the selected projects (the explorer's migration nodes) from the previous
 * version's folder into the current one, in a job.
 */
public class MigrateAction extends Action {

	/**
	 * Source of the selection, read each time the action runs.
	 */
	private final PerformanceExplorerView view;

	public MigrateAction(PerformanceExplorerView view) {
		super(Messages.NL_PerformanceExplorerView_migrateAction);
		this.view = view;
	}

	@Override
	public void run() {
		final List<IProject> projects = new ArrayList<IProject>();
		for (Object o : view.getSelectedElements()) {
			if (o instanceof MigrationModelElement) {
				projects.add(((MigrationModelElement) o).getProject());
			}
		}
		// If no migration nodes are selected, no job is scheduled.
		if (projects.isEmpty()) {
			return;
		}
		Job job = new Job(Messages.NL_PerformanceExplorerView_migrateAction) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				return migrate(projects, monitor);
			}
		};
		// A user job, so the platform shows its progress to the user.
		job.setUser(true);
		job.schedule();
	}

	/** Migrates each project; the status names the projects whose migration failed. */
	static IStatus migrate(List<IProject> projects, IProgressMonitor monitor) {
		// One tick per project: three projects give a total of 3, and each newChild(1) uses one
		// tick.
		SubMonitor progress = SubMonitor.convert(monitor, projects.size());
		MultiStatus result = new MultiStatus(Activator.PLUGIN_ID, IStatus.OK, Messages.NL_PerformanceExplorerView_migrateAction, null);
		for (IProject project : projects) {
			if (progress.isCanceled()) {
				// Projects already migrated stay migrated, and the statuses collected so far are
				// dropped.
				return Status.CANCEL_STATUS;
			}
			try {
				// A false return adds an error that names the project, while an exception adds its
				// own status. The loop goes on in either case.
				if (!MigrationManager.instance().getMigrationRoot().migrateProject(project, progress.newChild(1))) {
					result.add(new Status(IStatus.ERROR, Activator.PLUGIN_ID, project.getName()));
				}
			} catch (CoreException e) {
				result.add(e.getStatus());
			}
		}
		return result;
	}
}
