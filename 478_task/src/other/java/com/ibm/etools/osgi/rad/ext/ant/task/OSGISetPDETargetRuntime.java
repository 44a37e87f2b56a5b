/*
 * Sets the PDE workspace target platform to the target tied to a server runtime found by id.
 * execute acts only when WASRuntimeUtil reports the "aries" feature or the WASv80OrLater check
 * passes. It takes the target handle from RuntimeTargetManager, returns early when that is already
 * the workspace target, otherwise looks for it among the platform service's targets or creates a
 * new one from the runtime. The chosen definition is resolved if needed and loaded, and the
 * finally block waits for jobs of the LoadTargetDefinitionJob family.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.websphere.core.AriesWASCorePlugin;
import com.ibm.etools.aries.internal.websphere.core.targeting.RuntimeTargetManager;
import com.ibm.etools.aries.internal.websphere.core.util.PDEPlatformTargetHelper;
import com.ibm.etools.aries.internal.websphere.core.util.Trace;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.pde.internal.core.target.provisional.ITargetDefinition;
import org.eclipse.pde.internal.core.target.provisional.ITargetHandle;
import org.eclipse.pde.internal.core.target.provisional.ITargetPlatformService;
import org.eclipse.pde.internal.core.target.provisional.LoadTargetDefinitionJob;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Ant task to set the PDE Target based on a websphere runtime
 */
public class OSGISetPDETargetRuntime extends Task {
	/**
	 * Id passed to ServerCore.findRuntime; no default is set, and an id that finds nothing fails
	 * the build.
	 */
	private String targetRuntimeId;
	
	public OSGISetPDETargetRuntime(){
		setTaskName("osgiSetPDETargetRuntime"); //$NON-NLS-1$
	}
	
	public void setTargetRuntimeId(String runtimeId) {
		this.targetRuntimeId = runtimeId;
	}
	
	/**
	 * Ant method to invoke when propagating the build file
	 * 
	 * @throws BuildException
	 */
	@Override
	public void execute() throws BuildException{
		
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);
		
		try{
			IRuntime serverRuntime = ServerCore.findRuntime(targetRuntimeId);
			if (serverRuntime == null) {
				throw new BuildException(Messages.bind(Messages.OSGISetPDETargetRuntime_0, targetRuntimeId));
			}
			// When both checks are false, nothing is changed and the task only waits in the
			// finally block.
			boolean add = (WASRuntimeUtil.isFeatureInstalled(serverRuntime, null, "aries") || //$NON-NLS-1$
	    					WASRuntimeUtil.isWASv80OrLaterRuntime(serverRuntime));
    		if (add) {
    			RuntimeTargetManager.RuntimeTargetInfo info = RuntimeTargetManager.INSTANCE.getRuntimeTargetInfo(serverRuntime, null);
    			// No stored target info gives a null id, which leads straight to creating a new
    			// target.
    			String runtimePlatformTargetID = info == null ? null : info.getHandle();
    			Trace.tFiner("runtimePlatformTargetID " + runtimePlatformTargetID); //$NON-NLS-1$
    			ITargetHandle platformHandle = null;
    			if (runtimePlatformTargetID != null) {
    				ITargetPlatformService srv  = AriesWASCorePlugin.getDefault().getPDETargetPlatformService();
	    			try {
	    				ITargetHandle currentHandle = srv.getWorkspaceTargetHandle();
	    				//If we match the current handle, we return nothing to do
		    			if (currentHandle != null) {
		    				String currentId = currentHandle.getMemento();
		    				// Comparing mementos detects that the workspace target is already this
		    				// one; the return still runs the finally block's join.
		    				if (runtimePlatformTargetID.equals(currentId)) {
		    					Trace.tFiner("matches current, no action"); //$NON-NLS-1$
		    					Trace.exit();
		    					return;
		    				}
		    			}
	    			} catch (CoreException e) {
	    				throw new BuildException(Messages.OSGISetPDETargetRuntime_1, e);
	    			}
	    			ITargetHandle[] handles = srv.getTargets(null);
	    			for (ITargetHandle handle : handles) {
	    				try {
		    				String id = handle.getMemento();
		    				// Finds an existing target whose memento equals the stored id; the
		    				// first match is used.
		    				if (runtimePlatformTargetID.equals(id)) {
		    					platformHandle = handle;
		    					break;
		    				}
	    				} catch (CoreException e) {
	    					throw new BuildException(Messages.OSGISetPDETargetRuntime_2, e);
	    				}
	    			}
    			} else {    			
    				platformHandle = PDEPlatformTargetHelper.getInstance().createPDEPlatformTarget(serverRuntime, null);
    			}
				// Covers a stored id that no current target matches; in the branch that already
				// tried to create one, this tries creation a second time.
				if (platformHandle == null) {
					Trace.tFine("platformHandle not found in list of pde targets, creating new"); //$NON-NLS-1$
					//create and set the target platform
					platformHandle = PDEPlatformTargetHelper.getInstance().createPDEPlatformTarget(serverRuntime, null);
				}
				if (platformHandle != null) {
					try {
						ITargetDefinition dfn = platformHandle.getTargetDefinition();
						// An unresolved definition is resolved with no progress monitor before
						// loading.
						if(! dfn.isResolved()){
							dfn.resolve(null);
						}
						// The join in the finally block waits on the job family of this name
						// before execute returns.
						LoadTargetDefinitionJob.load(dfn);
					} catch (CoreException e) {
						throw new BuildException(Messages.OSGISetPDETargetRuntime_3, e);
					}	    			
				} else {
					throw new BuildException(Messages.OSGISetPDETargetRuntime_3);
				}
			}
		}catch(Exception e){
			// BuildExceptions thrown above are also rewrapped here with only their toString()
			// text, so the CoreException causes attached to them are not passed on.
			throw new BuildException(e.toString());
		}finally{
			IJobManager jobMan = Job.getJobManager();
			try{
				jobMan.join("LoadTargetDefinitionJob", mon); //$NON-NLS-1$
			}catch(OperationCanceledException e) {
				throw new BuildException(e.toString());
			} catch (InterruptedException e) {
				throw new BuildException(e.toString());
			}
		}
	}

}
