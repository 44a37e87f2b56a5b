/*
 * Watches debug launches flagged as "Message Broker Debugger" launches and attaches or detaches a
 * communication engine for their debug target, recording the engine name in the launch's EngineID
 * attribute. The constructor replays launchChanged over the launches that already exist.
 * launchChanged handles simulator targets, either ISimDebugTarget or Java targets whose name
 * contains a simulator marker, and it also handles WSA targets. launchRemoved handles only WSA
 * targets. startOrStopWSA attaches or detaches depending on the target's state and the stored
 * attribute. Listeners are notified with code 1 on connect and 2 on disconnect. Failures to find
 * an engine surface as CoreExceptions that the callers log.
 */
package com.ibm.etools.mft.debug.comm.listeners;

import com.ibm.debug.wsa.internal.core.WSAJavaDebugTarget;
import com.ibm.etools.mft.debug.comm.CommPlugin;
import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.EngineIDManager;
import com.ibm.etools.mft.debug.comm.sim.ISimDebugTarget;
import com.ibm.etools.mft.debug.logger.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchListener;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;

public class LaunchListener implements ILaunchListener {

	private static final String copyright =  "Licensed Material - Property of Example Corp " +
    " 5724-I66 " +
    "(C) Copyright Example Corp 2005, 2011 - All Rights Reserved." +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.".intern();
	
	/**
	 * Prefix for resource-string keys, as in "launch_listener.cannot_connect".
	 */
	protected static final String DELEGATE = "launch_listener";
	
	private static final int J9WARN = 3002;
	
	static Logger logger = Logger.getLogger(LaunchListener.class);	

	/**
	 * Runs launchChanged over every launch already known to the launch manager, so launches
	 * started before this listener existed still get an engine.
	 */
	public LaunchListener() {
		ILaunch[] launches = DebugPlugin.getDefault().getLaunchManager().getLaunches();
		for (int i = 0; i < launches.length; i++) {
	        launchChanged( launches[i] );
		}
	}
	
	/**
	 * Disconnects the engine of a removed WSA launch.
	 */
	public void launchRemoved(ILaunch launch) {
	    
		// Launches without this exact flag value are ignored.
		String nonWIDDebuggerFlag = launch.getAttribute("com.ibm.wbit.debug.comm.NonWIDDebuggerFlag");
	    if ( "Message Broker Debugger".equals(nonWIDDebuggerFlag) ) {	
			String mode = launch.getLaunchMode();
	        IDebugTarget dt = launch.getDebugTarget();	

	        String engineId = launch.getAttribute("com.ibm.etools.mft.debug.comm.EngineID");
	        try {
	            // For a WSA target the disconnect path runs only if the target is disconnected or
	            // terminated and the EngineID attribute is set. Any exception, including one from
	            // abort, is logged and swallowed.
	            if ( dt  instanceof WSAJavaDebugTarget ) {
	                WSAJavaDebugTarget wsadt = (WSAJavaDebugTarget)dt;
	                this.startOrStopWSA(wsadt);
	            }
	        } catch ( Exception e ) {
	            
	            logger.debug( e );
	        }
	    }
	}

	public void launchAdded(ILaunch launch) {
	}

	/**
	 * Attaches an engine for a changed debug launch.
	 */
	public void launchChanged(ILaunch launch) {
	    String nonWIDDebuggerFlag = launch.getAttribute("com.ibm.wbit.debug.comm.NonWIDDebuggerFlag");
	    
	    if ( "Message Broker Debugger".equals(nonWIDDebuggerFlag) ) {
	    	logger.debug("LAUNCH CHANGED " + launch);
	        String mode = launch.getLaunchMode();
	        IDebugTarget dt = launch.getDebugTarget();		
	        
	        String engineId = launch.getAttribute("com.ibm.etools.mft.debug.comm.EngineID");
	        
	        // Only debug-mode launches with no engine name yet (null or empty) go on, so once a
	        // non-empty name is stored, later change events skip the launch.
	        if( mode.equals("debug") &&
	           (engineId == null || engineId.equals(""))) {
	     	      
	            // A terminated launch gets an empty engine name and is not attached.
	            if( launch.isTerminated() ) {
	            	launch.setAttribute("com.ibm.etools.mft.debug.comm.EngineID", "");
	            }
	            else {
	                try {
		                if (dt instanceof ISimDebugTarget) {
		                    // This value only decides whether "Found SIM" is logged; both outcomes
		                    // go on to look up the engine.
		                    String interceptorsBeingDebuggedValue = launch.getAttribute("TOOLINGSIMUI_BPEL_ENGINEID");   
		                    if ( interceptorsBeingDebuggedValue == null || interceptorsBeingDebuggedValue.equals("")) {
		                    	logger.debug("Found SIM");
		                    }
		
		                    // A null ID makes abort throw a CoreException, which the catch below
		                    // logs, and the launch keeps no engine name.
		                    EngineID engID = EngineIDManager.getInstance().getEngineID(dt);
		                    if ( engID == null ) {
		                       	abort(CommPlugin.getResourceString(DELEGATE + ".cannot_connect"));
		                    }
		                    else {
		                    	// The name is stored before attaching, so change events fired
		                    	// during attach fail the check above and do not attach twice.
		                    	launch.setAttribute("com.ibm.etools.mft.debug.comm.EngineID", engID.getName());		                    	
		                        CommunicationManager.getInstance().attachEngine(engID);	                        	
		                        // 1 = engine connected
		                        CommunicationManager.getInstance().notifyListeners(1, engID);
		                    }
		                }
		                else if ( dt instanceof IJavaDebugTarget ) {
		                    IJavaDebugTarget jdt = (IJavaDebugTarget)dt;
		                    String dtName = jdt.getName();
		                    
		                    // Plain Java targets are taken only when their name contains one of
		                    // these markers, and all other Java targets are ignored.
		                    if ( dtName != null &&
		                        ( dtName.indexOf("ToolingSimUI") > -1 ||  dtName.indexOf("com.ibm.wbit.debug.aesim.main.AESimBase") > -1) ) {
		                    	// We manage the connection here.
		                        String interceptorsBeingDebuggedValue = launch.getAttribute("TOOLINGSIMUI_BPEL_ENGINEID");   
		                        if ( interceptorsBeingDebuggedValue == null || interceptorsBeingDebuggedValue.equals("")) {
		                        	logger.debug("Found SIM");
		                        }

		                        EngineID engID = EngineIDManager.getInstance().getEngineID(dt);
		                        if ( engID == null ) {
		                           	abort(CommPlugin.getResourceString(DELEGATE + ".cannot_connect"));
		                        }
		                        else {
		                        	launch.setAttribute("com.ibm.etools.mft.debug.comm.EngineID", engID.getName());
			                        CommunicationManager.getInstance().attachEngine(engID);
			                        CommunicationManager.getInstance().notifyListeners(1, engID);
		                        }
		                    }
	
		                } 
		                else if ( dt  instanceof WSAJavaDebugTarget ) {
		                    WSAJavaDebugTarget wsadt = (WSAJavaDebugTarget)dt;
		                    this.startOrStopWSA(wsadt);
		                }
	                } catch ( CoreException e ) {
	                    logger.debug(e);	                
	                }
	            }
	        }
	    }
	}
	
	/**
	 * Attaches when the target is live and the launch has no EngineID attribute. Detaches when the
	 * target is disconnected or terminated and the attribute is present. Any other combination
	 * does nothing; for example, a live target whose attribute was set to "" by launchChanged
	 * takes neither path.
	 */
	private void startOrStopWSA( WSAJavaDebugTarget wsadt ) throws CoreException {
        
        // Nothing to do before WAS version 3.
        if (wsadt.getWASVersion() < 3) {
            return;
        }
   
        String engineIdToc = wsadt.getLaunch().getAttribute("com.ibm.etools.mft.debug.comm.EngineID");
        if( !wsadt.isDisconnected() &&
                !wsadt.isTerminated() &&
                engineIdToc == null ) {

            EngineID engID = EngineIDManager.getInstance().getEngineID(wsadt);
            if ( engID == null ) {
                abort(CommPlugin.getResourceString(DELEGATE + ".cannot_connect"));
            }
            else {
            	// The name is recorded before attaching, so a repeated call for a live target sees
            	// a non-null attribute and skips the attach path.
            	wsadt.getLaunch().setAttribute("com.ibm.etools.mft.debug.comm.EngineID", engID.getName());
            	
            	checkJ9( wsadt );
                CommunicationManager.getInstance().attachEngine(engID);
                // 1 = engine connected
                CommunicationManager.getInstance().notifyListeners(1, engID);
            }
        }  else if ( ( wsadt.isDisconnected() ||
                wsadt.isTerminated() ) && engineIdToc != null ) {
			// The ID is resolved from the stored name, and listeners are told of the disconnect
			// before the ID is removed from the manager.
			EngineID engID = EngineIDManager.getInstance().getEngineID(engineIdToc);
			// 2 = engine disconnected
			CommunicationManager.getInstance().notifyListeners(2, engID);
		    EngineIDManager.getInstance().removeEngineID(engID);
		}	        
    }

	private void checkJ9( WSAJavaDebugTarget target ) {
	}

	/**
	 * Generates an exception
	 * 
	 * @param message the exception message
	 * @exception CoreException an Eclipse CoreException is thrown
	 */
	protected void abort( String message) throws CoreException{
		// Error status with code 0 and no cause. Callers in this class catch the resulting
		// exception and only log it.
		Status status = new Status(Status.ERROR, CommPlugin.getPluginId(), 0, message, null);
		throw new CoreException(status);
	}

	
}
