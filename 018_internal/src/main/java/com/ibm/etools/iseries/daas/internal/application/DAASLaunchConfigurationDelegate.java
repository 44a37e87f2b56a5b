/*
 * Builds the debug target for IBM i batch launches as a DAASDebugTarget on the attach info's
 * engine connection, and registers it with DaemonCore.
 */
package com.ibm.etools.iseries.daas.internal.application;

import com.ibm.debug.daemon.internal.core.DaemonCore;
import com.ibm.debug.pdt.daas.internal.application.DAASDebugTarget;
import com.ibm.debug.pdt.internal.core.PDTDebugTarget;
import com.ibm.debug.pdt.internal.core.launch.PICLAttachInfo;
import com.ibm.etools.iseries.debug.internal.core.IDEALLaunchConfigurationBatchDelegate;

import org.eclipse.debug.core.ILaunch;

@SuppressWarnings("restriction") 
public class DAASLaunchConfigurationDelegate extends IDEALLaunchConfigurationBatchDelegate {

	@Override
	protected PDTDebugTarget createDebugTarget(ILaunch launch, PICLAttachInfo attachInfo) {
	    
		DAASDebugTarget debugTarget = new DAASDebugTarget(attachInfo, attachInfo.getEngineConnection(), fKey);
	    // The same inherited fKey is used both to build the target and to store it.
	    DaemonCore.storeDebugTarget(debugTarget, fKey);
	    
        return debugTarget;
	}
  	
}
