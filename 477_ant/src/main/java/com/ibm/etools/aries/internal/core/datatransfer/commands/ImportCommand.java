package com.ibm.etools.aries.internal.core.datatransfer.commands;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * What the bundle and application imports share: the folder of each new project that receives the
 * bundle's content, and the target runtime the new projects are given (none, or a runtime of the
 * faceted project framework).
 */
public abstract class ImportCommand {

	protected String contentPath = "BundleContent"; //$NON-NLS-1$

	protected IRuntime targetRuntime;

	public void setContentPath(String contentPath) {
		this.contentPath = contentPath;
	}

	public void setTargetRuntime(IRuntime runtime) {
		this.targetRuntime = runtime;
	}

	/**
	 * A name instead of a runtime ("&lt;None&gt;"): the projects target no runtime.
	 */
	public void setTargetRuntime(String none) {
		this.targetRuntime = null;
	}

	public abstract void run(IProgressMonitor monitor) throws CoreException;

	/**
	 * Makes the project a faceted project that targets the runtime, when one was chosen.
	 */
	protected void target(IProject project, IProgressMonitor monitor) throws CoreException {
		if (targetRuntime == null) {
			return;
		}
		IFacetedProject faceted = ProjectFacetsManager.create(project, true, monitor);
		faceted.setTargetedRuntimes(Collections.singleton(targetRuntime), monitor);
		faceted.setPrimaryRuntime(targetRuntime, monitor);
	}
}
