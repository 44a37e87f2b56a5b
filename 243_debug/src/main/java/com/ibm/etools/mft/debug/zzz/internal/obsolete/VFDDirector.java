/*
 * Offers a shared director instance with helpers for ending and discarding an engine's launch and
 * for finding the MBDebugTarget or MBThread that belongs to an engine or flow instance. Each
 * helper works only from its arguments and the debug plugin's launch manager, keeping no state
 * beyond the instance itself.
 */
package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;

public class VFDDirector {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static VFDDirector uniqueInstance;

	/**
	 * Created lazily on first call, without synchronization.
	 */
	public static VFDDirector getDefault() {
		if (uniqueInstance == null)
			uniqueInstance = new VFDDirector();
		return uniqueInstance;
	}

	public void cleanup() {

	}

	/**
	 * Terminates the launch if it is still running, deletes its launch configuration, then removes
	 * it from the launch manager; termination and delete failures are ignored so the removal still
	 * happens.
	 */
	protected void terminateAndRemoveLaunch(EngineID engineID) {
		ILaunchManager lmgr = DebugPlugin.getDefault().getLaunchManager();
		ILaunch launchTemp = engineID.getLaunch();
		try {
			if (!launchTemp.isTerminated())
				launchTemp.terminate();
		} catch (DebugException evrece) {
		}

		try {
			launchTemp.getLaunchConfiguration().delete();
		} catch (CoreException ce) {
		}

		lmgr.removeLaunch(launchTemp);

	}

	/**
	 * Linear search returning the first thread whose flow instance equals the given one, or null.
	 */
	protected MBThread getVFDThread(MBDebugTarget vfdTarget, FlowInstance flowInstance) {
		List threads = vfdTarget.getThreadList();
		MBThread thread = null;
		for (int i = 0; i < threads.size(); i++) {
			MBThread tempThread = (MBThread) threads.get(i);
			if (flowInstance.equals(tempThread.getFlowInstance())) {
				thread = tempThread;
				break;
			}
		}
		return thread;
	}

	/**
	 * Returns the first MBDebugTarget among the launch's debug targets, or null if the launch has
	 * none.
	 */
	protected MBDebugTarget getJdcDebugTarget(EngineID engineInfo) {
		IDebugTarget[] allDebugTargets = engineInfo.getLaunch().getDebugTargets();
		MBDebugTarget javaDebugTarget = null;
		for (int i = 0; i < allDebugTargets.length; i++) {
			if (allDebugTargets[i] instanceof MBDebugTarget) {
				javaDebugTarget = (MBDebugTarget) allDebugTargets[i];
				break;
			}
		}
		return javaDebugTarget;
	}
}
