package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.BuildUtilities;
import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;
import com.ibm.etools.j2ee.ant.internal.AntBundleActivator;
import com.ibm.etools.j2ee.ant.internal.AntTrace;

import java.util.Iterator;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.internal.deploy.J2EEDeployOperation;

/**
 * Ant task that runs the J2EE deploy operation on a workspace project and then builds that
 * project and every project affected by the deployment.
 */
public class PrepareForDeployment extends FailOnErrorTask {

	/**
	 * Set by validateAttributes and used by execute; it is reassigned on every run.
	 */
	private IProject workspaceProject = null;

	/**
	 * This method implements the task functionality
	 * 
	 * It validates the task attributes, runs the deploy operation and builds the affected
	 * projects.
	 * 
	 * @exception BuildException
	 *                thrown if an error condition occurs.
	 */
	public void execute() throws BuildException {
		// The superclass runs first, before the progress monitor is created.
		super.execute();

		MonitorHelper provider = new MonitorHelper(this);
		IProgressMonitor monitor = provider.createProgressGroup();
		J2EEDeployOperation deployOperation;

		try {
			// argument value checking
			validateAttributes(monitor);
			monitor.beginTask(ResourceHandler.getString("PrepareForDeployment.execute", projectName), 0);
			try {
				// construct and perform operation
				deployOperation = new J2EEDeployOperation(new IProject[] { workspaceProject });
				IStatus status = deployOperation.execute(monitor, null);
				// Only an ERROR severity stops the task; warnings and infos fall through to the
				// builds.
				if (status.matches(IStatus.ERROR)) {
					// deploy operation failed; report it through the CoreException handler
					throw new CoreException(status);
				}
				
				// The deployed project itself is built before the affected projects; the 10 is
				// passed to every build call alike.
				BuildUtilities.buildProject(workspaceProject, 10, this, monitor);
				
				// Affected projects are only known after the deploy operation has run, so this set
				// is read after execute, never before.
				Set projectsToBuild = deployOperation.getAffectedProjects();
				
				Iterator projectsToBuildIterator = projectsToBuild.iterator();
				while (projectsToBuildIterator.hasNext()) {
					IProject affectedProject = (IProject) projectsToBuildIterator.next();
						BuildUtilities.buildProject(affectedProject, 10, this, monitor);
				}
			}

			// handle exceptions
			catch (CoreException coreEx) {
				String msg = coreEx.getMessage();
				// CoreException messages can be null, so the exception class name is used so the
				// reported message is never empty.
				if (msg == null)
					msg = coreEx.getClass().toString();
				handleError(ResourceHandler.getString("Common.coreException", msg), coreEx);
			} catch (ExecutionException executionEx) {
				String msg = executionEx.getMessage();
				if (msg == null)
					msg = executionEx.getClass().toString();
				handleError(ResourceHandler.getString("PrepareForDeployment.executionException", msg), executionEx);
			} catch (Exception ex) {
				// Unlike the two cases above, a null message is passed on as is here.
				handleError(ex.getMessage(), ex);
			}
		} finally {
			// Runs on every path, including validation failures, so the progress group is always
			// closed and the helper released.
			monitor.done();
			provider.dispose();
		}
	}

	/**
	 * This method checks that the projectName attribute is set and names an existing workspace
	 * project.
	 * 
	 * @exception BuildException
	 *                is thrown if the project name is missing or the project does not exist.
	 */
	protected void validateAttributes(IProgressMonitor monitor) throws BuildException {
		
		if (AntTrace.J2EE_TRACE_ENABLED) {
			AntBundleActivator.getDebugTrace().traceEntry("/debug/antj2ee", "Printing out value of all "+getTaskName()+" passed attributes");
			AntBundleActivator.getDebugTrace().trace("/debug/antj2ee", "Value of attribute \"projectName\":" + projectName);
			AntBundleActivator.getDebugTrace().traceExit("/debug/antj2ee", "Value of attribute \"failOnError\":" + failOnError);
		}
		

		if (projectName == null) {
			handleError(ResourceHandler.getString("PrepareForDeployment.missingProjectName"));
		}

		// Reached even when projectName is null if handleError does not throw (failOnError false);
		// the project handle is then looked up from that null name.
		workspaceProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		//project should exist by now, but we need to verify this
		if (!workspaceProject.exists())
			handleError(ResourceHandler.getString("PrepareForDeployment.missingProject", projectName));

	}

	/**
	 * Get the projectName attribute, the name of the workspace project to deploy.
	 */
	public final String getProjectName() {
		return projectName;
	}

	/**
	 * Set the projectName attribute.
	 * 
	 * @param aProjectName -
	 *            the name of the workspace project to deploy
	 */
	public void setProjectName(java.lang.String aProjectName) {
		projectName = aProjectName;
	}

	private java.lang.String projectName = null;
}
