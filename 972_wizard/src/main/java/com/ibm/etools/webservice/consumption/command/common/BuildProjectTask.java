package com.ibm.etools.webservice.consumption.command.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.webservice.command.Task;

/**
 * Builds a project: a full build, or an incremental one. A build failure is reported to the task's
 * status monitor; a missing or closed project is not built.
 */
public class BuildProjectTask extends Task {

	private final IProject project_;

	private final boolean fullBuild_;

	public BuildProjectTask(IProject project, boolean fullBuild) {
		super("BuildProjectTask", "BuildProjectTask"); //$NON-NLS-1$ //$NON-NLS-2$
		project_ = project;
		fullBuild_ = fullBuild;
	}

	public void execute() {
		if (project_ == null || !project_.isAccessible())
			return;
		try {
			project_.build(fullBuild_ ? IncrementalProjectBuilder.FULL_BUILD : IncrementalProjectBuilder.INCREMENTAL_BUILD,
					getProgressMonitor() == null ? new NullProgressMonitor() : getProgressMonitor());
		}
		catch (CoreException e) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, e.getLocalizedMessage(), e)); //$NON-NLS-1$
		}
	}
}
