/*
 * Launches a debug session against a broker engine. launch hands off to wsalaunch, which reads
 * host and port from the configuration, creates a debug target through WSADebugPlugin, resolves an
 * EngineID for it, and polls until first the engine and then the MBDebugTarget report ready.
 * Progress goes to one monitor, and its cancelled flag also serves as the abort signal: clean sets
 * that flag and disposes the engine or target. The final check tears down whatever remains when
 * the launch was cancelled or the target went away. Exceptions raised during setup are kept in one
 * variable, then logged and shown once.
 */
package com.ibm.etools.mft.debug.internal;

import com.ibm.debug.wsa.WSADebugPlugin;
import com.ibm.etools.mft.debug.comm.CommMessageSender;
import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.EngineIDManager;
import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.plugin.IMBDebuggerConstants;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.sourcelookup.MBSourceLookupDirector;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;
import com.ibm.etools.mft.debug.utils.MBStorageUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.jdi.TimeoutException;

/**
 * 
 * The Messagebroker Java launch configuration delegate
 * 
 *
 */
public class MBLaunchConfigurationDelegate implements ILaunchConfigurationDelegate {
	
	/**
	 * Class CopyRight
	 */
	public static final String copyright=
		"Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
		
		
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
	    	
		wsalaunch(configuration, mode, launch, monitor);
	
	}

	/**
	 * Runs in three phases. First, setup inside the try, where any exception is stored in exc
	 * instead of propagating. Second, either error cleanup or a start command followed by a wait
	 * for readiness. Third, a final cleanup if the launch was cancelled or the target dropped.
	 */
	private void wsalaunch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
	    		   	   
		// Declared outside the try so the error path and the final cleanup can still see whatever
		// was created before a failure; each stays null if its step was not reached.
		EngineID engineID=null;
		IDebugTarget wsaDebugTarget = null;
		Exception exc=null;
		try{		    
			
			String hostName = null;
			// The host defaults to localhost and is trimmed, then passed through
			// MBDebugUtils.getMachineName; that result is what the launch attributes, the engine
			// name and the target creation use.
			hostName = configuration.getAttribute(IMBDebuggerConstants.ATTR_HOST_NAME,"localhost").trim(); //$NON-NLS-1$
			hostName = MBDebugUtils.getMachineName(hostName);  
			// The port stays a string throughout and defaults to 9997 when the configuration has
			// none.
			String port = configuration.getAttribute(IMBDebuggerConstants.ATTR_JAVA_PORT_NUMBER,"9997").trim(); //$NON-NLS-1$
			String engineName = MBDebugUtils.getEngineName(hostName, port);
			
			// Records the resolved host and port, plus the debugger label flag, on the launch
			// itself.
			launch.setAttribute("com.ibm.debug.wsa.host", hostName); //$NON-NLS-1$
			launch.setAttribute("com.ibm.debug.wsa.port", port); //$NON-NLS-1$
		    launch.setAttribute("com.ibm.wbit.debug.comm.NonWIDDebuggerFlag","Message Broker Debugger"); //$NON-NLS-1$ //$NON-NLS-2$
		    
			// A null monitor is replaced so the many monitor calls below need no null checks.
			if(monitor == null) 
			   monitor = new SubProgressMonitor(new NullProgressMonitor(),100);
		    
		    monitor.beginTask(MBDebugPlugin.getDefault().getResourceString("Launch.message.startDebugger"),100); //$NON-NLS-1$
		    monitor.subTask(MBDebugPlugin.getDefault().getResourceString("Launch.message.startDebugger")); //$NON-NLS-1$
	        
	        // A non-null result is taken to mean an engine for this host and port is still
	        // connected, so the launch goes to the error path before a second target is created.
	        if (MBDebugUtils.removeObsoleteEngines(hostName, port) != null) {
	        	throw new DebugCommException(MBDebugPlugin.getDefault().getResourceString("LaunchConfig.errorMessage.engineIDAlreadyConnected")); //$NON-NLS-1$
	        }
		    	
		    // show up the monitor progress bar 
	        MBDebugUtils.showMonitorProgressView();
			
	        // The target creation timeout is read from the plugin preferences and passed straight
	        // to createWSADebugTarget.
	        int wsaTimeOut = MBDebugPlugin.getDefault().getPreferenceStore().getInt("debug_target_creation_timeOut"); //$NON-NLS-1$
	        
	        monitor.subTask(MBDebugPlugin.getDefault().getResourceString("Launch.message.connecting")); //$NON-NLS-1$
			wsaDebugTarget = WSADebugPlugin.createWSADebugTarget(launch,  
					 							null,    
												hostName, 
												port, 
												"", //$NON-NLS-1$
												wsaTimeOut, 
												false, 
												true, 
												engineName, 
												true, 
												61);
			
			
			// A null target becomes an exception so the error path runs; clean then skips target
			// disposal because there is nothing to dispose.
			if (wsaDebugTarget == null)
			{
				throw new DebugCommException(MBDebugPlugin.getDefault().getResourceString("LaunchConfig.errorMessage.nullDebugTarget")); //$NON-NLS-1$
			}
			monitor.worked(10);
		    monitor.subTask(MBDebugPlugin.getDefault().getResourceString("Launch.message.initializing")); //$NON-NLS-1$
		    	
		    	// All readiness steps run only when CDAUtils reports the target ready; otherwise
		    	// the try ends with engineID still null, and the later branches depend on
		    	// isAvailable alone.
		    	if (CDAUtils.isCDAReady(wsaDebugTarget)) {
		    		// debugger target state alignment
					monitor.worked(20);
					// A target that dropped during setup fails the launch only if the user has not
					// cancelled; a cancelled launch falls through to the final cleanup instead.
					if (!monitor.isCanceled()  && !isAvailable(wsaDebugTarget))
					{
					   throw new DebugCommException(MBDebugPlugin.getDefault().getResourceString("LaunchConfig.errorMessage.invalidDebugTarget")); //$NON-NLS-1$
					}
					
					// enginInfo prepare 
					engineID = MBDebugUtils.getEngineID(wsaDebugTarget);
					// A missing ID and an engine that CommunicationManager does not list as
					// available both end the launch, since every later step is keyed on engineID.
					if (engineID == null || !CommunicationManager.getInstance().isEngineAvailable(engineID)){
						throw new DebugCommException(MBDebugPlugin.getDefault().getResourceString("LaunchConfig.errorMessage.nullEngineID")); //$NON-NLS-1$
					}
							
		            // set source Locator
					if (!monitor.isCanceled() && isAvailable(wsaDebugTarget))
					{
						monitor.subTask(MBDebugPlugin.getDefault().getResourceString("Launch.message.sourcelocator")); //$NON-NLS-1$
						// setDefaultSourceLocator keeps any locator already on the launch, and
						// this step is skipped once the target is gone.
						setDefaultSourceLocator(launch, configuration);
					}
					
					// wait for the engine to get set up
					monitor.subTask(MBDebugPlugin.getDefault().getResourceString("Launch.message.settingup")); //$NON-NLS-1$
					// Polls every 100 ms until the engine reports JDC ready; cancelling or losing
					// the target also ends the loop, but the loop has no time limit of its own.
					while (!monitor.isCanceled() && isAvailable(wsaDebugTarget) && 
								!MBDebugUtils.isJDCReady(engineID)) {
						MBDebugUtils.sleep(100);
					}
					monitor.worked(50);
		    	}	
		    	
			
		}catch(DebugCommException e){
			// Each catch only records the exception, so handling happens once below, where the
			// monitor state decides between reporting and silent cleanup.
			exc=e;
		}catch(CoreException e){
			exc=e;
		}catch(TimeoutException e){
			exc=e;
		}catch(Exception e){
			exc=e;
		}
		
		// A failure during a cancelled launch is not reported; the final check below cleans up
		// instead.
		if (exc != null && !monitor.isCanceled()){
			 // clean also marks the monitor cancelled, so the final check runs clean again on this
			 // path.
			 clean(monitor,wsaDebugTarget,engineID);
			 MBDebugUtils.logError(8, exc.toString(), exc);
             MBDebugUtils.displayError(8, exc);
		}else if(!monitor.isCanceled() && isAvailable(wsaDebugTarget)){
			// The broker target is fetched or created before the start command is sent, so the
			// wait loop polls the readiness flag of the same object.
			MBDebugTarget mbTarget = MBStorageUtils.getInstance().getOrCreateMBDebugTarget(engineID);
			CommMessageSender.getInstance().sendStartCommand(engineID);
			// wait until the message broker target is ready
			monitor.subTask(MBDebugPlugin.getDefault().getResourceString("Launch.message.waiting")); //$NON-NLS-1$
			// Same 100 ms poll as above; a null mbTarget skips the wait entirely.
			while (!monitor.isCanceled() &&	isAvailable(wsaDebugTarget)
					&& mbTarget!=null && !mbTarget.isMBReady()){
				MBDebugUtils.sleep(100);
			}
			monitor.worked(90);
		}
		

		// Covers a user cancel, a target that disconnected or terminated during either wait, and
		// the cancel flag set by clean on the error path.
		if (monitor.isCanceled() || !isAvailable(wsaDebugTarget)){
			clean(monitor,wsaDebugTarget,engineID);
		}
		monitor.done();
	}
	
	
	/**
	 * A null target counts as unavailable, which lets callers pass it before it has been created.
	 */
	private boolean isAvailable(IDebugTarget target){
		
		if (target==null || target.isDisconnected()||
				 target.isTerminated()){
		
			return false;
			
		}
		return true;
	}
	
	
	private void clean(IProgressMonitor monitor,IDebugTarget wsaDebugTarget,EngineID engineID){
		// Marking the monitor cancelled makes every later loop and check in wsalaunch treat the
		// launch as abandoned.
		if (monitor!=null)
		monitor.setCanceled(true);
		
		if (wsaDebugTarget!=null){
			
			// When the failure came before engineID was resolved, the EngineIDManager lookup
			// offers one more way to clean by engine; failing that, the target itself is cleaned.
			// Nothing is cleaned when no target was created.
			if (engineID==null)
				engineID=EngineIDManager.getInstance().getEngineID(wsaDebugTarget);
			
		    if (engineID!=null){
				MBDebugUtils.clean((engineID));
			}else{
				MBDebugUtils.clean((wsaDebugTarget));
			}
		}
	}
	
	
	/*
	 * Set the default source locator if none is specified
	 */
	protected void setDefaultSourceLocator(ILaunch launch, ILaunchConfiguration configuration) throws CoreException {
		// Fills in a locator only when none is set, so a locator supplied earlier for this launch
		// is kept.
		if (launch.getSourceLocator() == null) {
			MBSourceLookupDirector sourceLocator = new MBSourceLookupDirector();
			sourceLocator.initializeDefaults(configuration);
			launch.setSourceLocator(sourceLocator);
		}
	}
	
}
