package com.ibm.etools.ant.extras;

import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.ant.extras.common.ResourceHandler;

/**
 * Workspace builds run from Ant tasks.
 */
public final class BuildUtilities {

	private BuildUtilities() {
	}

	/**
	 * Builds one project with the given kind (an IncrementalProjectBuilder build kind), logging it
	 * on the task.
	 */
	public static void buildProject(IProject project, int buildKind, Task task, IProgressMonitor monitor) throws CoreException {
		task.log(ResourceHandler.getString("Common.buildingProject", project.getName())); //$NON-NLS-1$
		project.build(buildKind, monitor);
	}
}
