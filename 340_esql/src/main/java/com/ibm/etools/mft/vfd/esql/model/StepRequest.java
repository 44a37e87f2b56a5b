/*
 * Shared logic for resuming and stepping one ESQLThread: execute marks the thread running, fires a
 * resume event with the subclass's detail, then sends a ResumeCommand carrying the subclass's step
 * kind to the engine owning the flow instance. Subclasses supply only those two numbers; target
 * and thread must be non-null.
 */
package com.ibm.etools.mft.vfd.esql.model;

import com.ibm.etools.mft.vfd.esql.ESQLUtils;
import com.ibm.etools.vfd.comm.DebugCommandSender;
import com.ibm.etools.vfd.comm.command.ResumeCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;

public abstract class StepRequest extends EngineRequest {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected ESQLThread fThread = null;

	public StepRequest(ESQLDebugTarget target, ESQLThread thread) throws ESQLDebugException {
		super(target);
		if (thread == null) {
			throw new ESQLDebugException("debug thread is null");
		}
		fThread = thread;
	}

	protected abstract int getStepKind();
	protected abstract int getStepDetail();
	
	public void execute() {
		// Kind 0 always proceeds; any other kind needs frames saved by
		// ESQLThread.disposeStackFrames, otherwise nothing is sent, no event fires and the thread
		// stays suspended.
		if ((getStepKind() != 0) && !fThread.hasTopStackFrame()) {
			return;
		}
		fThread.setRunning(true);
		fThread.fireResumeEvent(getStepDetail());

		sendToFlowEngine();
	}

	/**
	 * The instance must also be a FlowType to reach its engine ID; a send failure is shown and
	 * logged, not rethrown, leaving the thread marked running.
	 */
	protected void sendToFlowEngine() {
		FlowInstance flowInstance = fThread.getFlowInstance();
		try {
			ResumeCommand resumeCommand = new ResumeCommand(flowInstance,
					getStepKind());
			//send command to flow engine
			DebugCommandSender.sendCommand(((FlowType) flowInstance)
							.getFlowEngine().getID(), resumeCommand);
		} catch (VFDCommException e) {
			ESQLUtils.displayError(23, e);
			ESQLUtils.logError(0, "can create the resume command due to the flow instance is null", e); //$NON-NLS-1$ 
		}
	}
}
