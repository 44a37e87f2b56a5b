/*
 * Runs the J2EE deploy operation on one named workspace project as an Ant task and then builds the
 * results. execute checks the projectName attribute and resolves the project. It runs the deploy
 * operation on it, builds the project itself, and then builds each project the operation reports
 * as affected. Failures are reported through handleError with the exception message, or with the
 * exception's class when the message is null. The monitor and progress group are closed in the
 * finally block.
 */
package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.BuildUtilities;
import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;

import java.util.Iterator;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.deploy.J2EEDeployOperation;

public class PrepareForDeployment extends FailOnErrorTask {

	@Override
	public void execute() throws BuildException {
		super.execute();

		MonitorHelper provider = new MonitorHelper(this);
		IProgressMonitor monitor = provider.createProgressGroup();
		try {
			validateAttributes();

			monitor.beginTask(ResourceHandler.getString("PrepareForDeployment.execute", projectName), 0); //$NON-NLS-1$
			try {
				// getProject yields a handle for any name, so existence is checked separately.
				IProject workspaceProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				if (!workspaceProject.exists()) {
					handleError(ResourceHandler.getString("PrepareForDeployment.missingProject", projectName)); //$NON-NLS-1$
				}
				J2EEDeployOperation deployOperation = new J2EEDeployOperation(new IProject[]{ workspaceProject });
				deployOperation.execute(monitor, null);
				// The named project is built first, then each affected project in the set's
				// iteration order.
				BuildUtilities.buildProject(workspaceProject, 10, this, monitor);

				// build all of the projects that have been affected by the deploy operation
				Set<IProject> projectsToBuild = deployOperation.getAffectedProjects();
				Iterator<IProject> projectsToBuildIterator = projectsToBuild.iterator();
				while (projectsToBuildIterator.hasNext()) {
					BuildUtilities.buildProject(projectsToBuildIterator.next(), 10, this, monitor);
				}
			} catch (CoreException coreEx) {
				String msg = coreEx.getMessage();
				if (msg == null) {
					// A null message is replaced by the exception's class name, so the report
					// still names the failure.
					msg = coreEx.getClass().toString();
				}
				handleError(ResourceHandler.getString("Common.coreException", msg), coreEx); //$NON-NLS-1$
			} catch (ExecutionException executionEx) {
				String msg = executionEx.getMessage();
				if (msg == null) {
					msg = executionEx.getClass().toString();
				}
				handleError(ResourceHandler.getString("PrepareForDeployment.executionException", msg), executionEx); //$NON-NLS-1$
			} catch (Exception ex) {
				// Other exceptions pass their raw message, which may be null, with no fallback.
				handleError(ex.getMessage(), ex);
			}
		} finally {
			monitor.done();
			provider.dispose();
		}
	}

	/**
	 * Verify all of the required attributes are set.
	 * 
	 * @throws BuildException
	 *             if any of the required attributes are missing.
	 */
	protected void validateAttributes() throws BuildException {
		if (projectName == null) {
			handleError(ResourceHandler.getString("PrepareForDeployment.missingProjectName")); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the projectName.
	 * 
	 * @return String
	 */
	public final String getProjectName() {
		return projectName;
	}

	/**
	 * Sets the projectName.
	 * 
	 * @param value
	 *            The projectName to set
	 */
	public void setProjectName(String value) {
		projectName = value;
	}

	/**
	 * Set only through setProjectName; validateAttributes reports it if it is still null.
	 */
	private String projectName = null;
}
