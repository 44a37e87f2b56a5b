/*
 * Sends one resume command to the engine for a thread's flow instance. Subclasses supply the step
 * kind, and execute marks the thread running and passes the flow instance and kind to
 * CommMessageSender. The constructor rejects a null target or thread.
 */
package com.ibm.etools.mft.debug.internal.model;

import com.ibm.etools.mft.debug.comm.CommMessageSender;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.EngineIDManager;
import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.StepInfo;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import org.eclipse.core.runtime.IStatus;

/**
 * Basic Step Request Structure
 */
public abstract class StepRequest {
	
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected MBThread fThread = null;
	protected MBDebugTarget fDebugTarget = null;

	public StepRequest(MBDebugTarget debugTarget, MBThread thread) throws MBDebugException {
		if (debugTarget == null)
			throw new MBDebugException("debug target is null");

		if (thread == null)
			throw new MBDebugException("debug thread is null");

		fDebugTarget = debugTarget;
		fThread = thread;
	}

	/**
	 * The kind placed in the StepInfo; execute calls this twice, so a subclass should return the
	 * same value each time.
	 */
	protected abstract int getStepKind();
	protected abstract int getStepDetail();
	
	public void execute() {
		// step kind 0 resumes without needing a top stack frame
		if ((getStepKind() != 0) && !fThread.hasTopStackFrame()) {
			return;
		}

		// Set before sending, so the thread stops counting as suspended even when sending fails
		// and the failure is only logged.
		fThread.setRunning(true);
		FlowInstance flowInstance = fThread.getFlowInstance();		
		
		// The engine is resolved by name through EngineIDManager from the engine of the thread's
		// debug target.
		EngineID engineID = EngineIDManager.getInstance().getEngineID(fThread.getEngineID().getName());
		
		try {
			CommMessageSender.getInstance().sendResumeCommand(engineID, new StepInfo(flowInstance, getStepKind()));
		} catch (DebugCommException e) {
			MBDebugUtils.logError(IStatus.OK, "StepRequest.execute", e);
		}
	}
}
