/*
 * Ant task that points the PDE target platform at a server runtime found by id, which must be set
 * through the setter before execute runs. execute looks the runtime up and passes it to
 * TargetChangeHandler with the task's progress monitor. An error status fails the build; otherwise
 * it waits on the LoadTargetDefinitionJob job family so the build continues only after the target
 * has loaded.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.websphere.core.targeting.TargetChangeHandler;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public class OSGISetPDETargetRuntime extends Task {

	//set by Ant through the setter
	private String targetRuntimeId;
	
	public OSGISetPDETargetRuntime() {
		setTaskName("osgiSetPDETargetRuntime"); //$NON-NLS-1$
	}
	
	public void setTargetRuntimeId(String runtimeId){
		targetRuntimeId = runtimeId;
	}
	
	@Override
	public void execute() throws BuildException {
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);

		// An id with no matching runtime fails the build with a message naming that id.
		IRuntime serverRuntime = ServerCore.findRuntime(targetRuntimeId);
		if(serverRuntime == null){
			throw new BuildException(Messages.bind(Messages.OSGISetPDETargetRuntime_0, targetRuntimeId));
		}

		TargetChangeHandler handler = new TargetChangeHandler(true);
		IStatus status = handler.handleTargetChange(serverRuntime, null, mon);
		// Only ERROR severity fails the build; warnings pass through.
		if(IStatus.ERROR == status.getSeverity()){
			throw new BuildException(status.getMessage(), status.getException());
		}
		
		IJobManager jobMan = Job.getJobManager();
		try {
			// Cancelling the monitor during this wait fails the build.
			jobMan.join("LoadTargetDefinitionJob", mon); //$NON-NLS-1$
		} catch (OperationCanceledException e) {
			throw new BuildException(e);
		} catch (InterruptedException e) {
			// An interrupt ends the wait early without failing the build, and the interrupt flag
			// is restored for callers.
			Thread.currentThread().interrupt();
		}
	}

}
