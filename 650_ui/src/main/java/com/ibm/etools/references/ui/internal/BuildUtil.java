package com.ibm.etools.references.ui.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Rebuilds the links index: the manager drops its database and indexes the workspace again, in a
 * background job.
 */
public class BuildUtil {

	private BuildUtil() {
	}

	/** Schedules the rebuild; returns the job. */
	public static Job rebuildDatabase() {
		Job job = new Job(com.ibm.etools.references.ui.internal.nls.Messages.prefs_rebuild_link_database_button) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				ReferenceManager manager = ReferenceManager.getReferenceManager();
				((InternalAPI.InternalReferenceManagerAccess) manager).resetManager(monitor);
				return monitor.isCanceled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return family == ReferenceManager.class;
			}
		};
		job.setUser(true);
		job.schedule();
		return job;
	}
}
