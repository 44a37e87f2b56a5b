/*
 * Ant task that resolves the workspace project named through setProjectName and hands it, with the
 * task's progress monitor, to AriesUtils.convertProject.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.utils.AriesUtils;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts the specified project
 */
public class OSGIConvertProject extends Task
{
	protected String projectName;
	
	/**
	 * Sets the project name
	 * 
	 * @param name
	 */
	public void setProjectName(String name) {
		projectName = name;
	}

	/** 
	* Runs conversion
	*/
	public void execute() throws BuildException
	{
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);
		
		// getProject only yields a handle, so nothing here checks that the project exists; only
		// validateAttributes makes that check.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		AriesUtils.convertProject(project, mon);
	}
	
	protected void validateAttributes() throws BuildException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// Fails the build when no such project is in the workspace, with the project's toString
		// text in the message.
		if (!project.exists()) {
			 throw new BuildException(Messages.bind(Messages.PROJECT_DOES_NOT_EXIST_IN_WORKSPACE, project.toString()));
		}
	}
}
