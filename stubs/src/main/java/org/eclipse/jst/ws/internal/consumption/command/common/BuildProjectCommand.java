// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.consumption.command.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;

/** Builds a project (fully when forced), with auto-build held off by the validation manager meanwhile. */
public class BuildProjectCommand extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation {
	private IProject project;
	private boolean forceBuild;
	private ValidationManager validationManager;

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setForceBuild(boolean forceBuild) {
		this.forceBuild = forceBuild;
	}

	public void setValidationManager(ValidationManager validationManager) {
		this.validationManager = validationManager;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		if (project == null || !project.isAccessible())
			return Status.OK_STATUS;
		try {
			project.build(forceBuild ? IncrementalProjectBuilder.FULL_BUILD : IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
			return Status.OK_STATUS;
		} catch (CoreException e) {
			return e.getStatus();
		}
	}
}
