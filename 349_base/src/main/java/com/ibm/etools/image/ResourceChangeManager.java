package com.ibm.etools.image;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Runs work items of the image in background jobs.
 */
public class ResourceChangeManager {
	public void addWorkItem(final IWorkItem item) {
		Job job = new Job(item.getName()) {
			protected IStatus run(IProgressMonitor monitor) {
				try {
					item.run(monitor);
				} catch (CoreException e) {
					return e.getStatus();
				}
				return Status.OK_STATUS;
			}
		};
		job.setSystem(true);
		job.schedule();
	}
}
