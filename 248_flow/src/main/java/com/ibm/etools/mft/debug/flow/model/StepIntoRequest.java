package com.ibm.etools.mft.debug.flow.model;

import com.ibm.etools.mft.debug.command.core.StepInfo;
import com.ibm.etools.mft.debug.internal.model.MBDebugException;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.internal.model.StepRequest;

/** Resumes the thread's flow instance with step kind StepInfo.STEP_INTO (a step into). */
public class StepIntoRequest extends StepRequest {
	public StepIntoRequest(MBDebugTarget debugTarget, MBThread thread) throws MBDebugException {
		super(debugTarget, thread);
	}

	protected int getStepKind() {
		return StepInfo.STEP_INTO;
	}

	protected int getStepDetail() {
		return org.eclipse.debug.core.DebugEvent.STEP_INTO;
	}
}
