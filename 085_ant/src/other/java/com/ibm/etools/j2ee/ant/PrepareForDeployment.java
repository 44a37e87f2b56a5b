/*
 * Ant task that runs the J2EE deploy operation on one named workspace project and then runs an
 * incremental workspace build. projectName must be set. Failures go through displayError, which
 * throws a BuildException only when failonerror is true (its default) and otherwise lets the build
 * continue.
 */
package com.ibm.etools.j2ee.ant;

import com.ibm.etools.ant.extras.BuildUtilities;
import com.ibm.etools.ant.extras.MonitorHelper;
import com.ibm.etools.ant.extras.common.ResourceHandler;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.deploy.J2EEDeployOperation;

public class PrepareForDeployment extends Task {
	private String projectName = null;
	private boolean failOnError = true;

	public PrepareForDeployment() {
		super();
	}
	
	/**
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
		super.execute();
		
	    IProgressMonitor monitor = MonitorHelper.getProgressMonitor(this);
		validateAttributes();
		
	    try {
	      	monitor.beginTask(ResourceHandler.getString("PrepareForDeployment.execute", projectName), 0); //$NON-NLS-1$
	      	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	      	// This BuildException is caught by the catch (Exception) below. It is then rethrown
	      	// through displayError with the same message, or dropped when failonerror is false.
	      	if (!project.exists()) {
				throw new BuildException(ResourceHandler.getString("PrepareForDeployment.missingProject", projectName)); //$NON-NLS-1$
	      	}
	       	J2EEDeployOperation deployOperation = new J2EEDeployOperation(new IProject[]{project});
	       	deployOperation.execute(monitor, null);
			// The incremental build runs only when the deploy operation has returned without an
			// exception.
			BuildUtilities.buildWorkspace(project.getWorkspace(), IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
	  	} catch (CoreException coreEx) {
			String msg = coreEx.getMessage();
	   		// A null message falls back to the class text, for example "class
	   		// org.eclipse.core.runtime.CoreException".
	   		if (msg == null){
	   			msg = coreEx.getClass().toString();
	   		}
	   		displayError(ResourceHandler.getString("Common.coreException" , msg), coreEx); //$NON-NLS-1$
	 	} catch (ExecutionException executionEx) {
			String msg = executionEx.getMessage();
	   		if (msg == null){
	   			msg = executionEx.getClass().toString();
	   		}
	   		displayError(ResourceHandler.getString("PrepareForDeployment.executionException" , msg), executionEx); //$NON-NLS-1$
	 	} catch (Exception ex) {
	   		displayError(ex);
	 	}
	  	monitor.done();
	}
	protected void validateAttributes() throws BuildException {
		if (projectName == null)
			throw new BuildException(ResourceHandler.getString("PrepareForDeployment.missingProjectName")); //$NON-NLS-1$
	}
	
	public final String getProjectName() {
		return projectName;
	}
	
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	
	/**
	 * Backs the failonerror attribute. With false, every exception caught in execute is silently
	 * ignored and the task ends normally.
	 */
	public void setFailonerror(boolean b) {
		failOnError = b;
	}
	
	/* Allow the exception to determine the message to display */
	protected void displayError(Exception ex) throws BuildException {
		// Uses the exception's own message, or its class text when the message is null, and keeps
		// the exception as the cause.
		if(failOnError) {
			String msg = ex.getMessage();
			if(msg == null){
				msg = ex.getClass().toString();
			}
			throw new BuildException(msg, ex);
		}
	}
	/* Specify the message and exception explicitly */
	protected void displayError(String msg, Exception origException) throws BuildException {
		if(failOnError) {
			throw new BuildException(msg, origException);
		}
	}
}
