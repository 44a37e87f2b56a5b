/*
 * Supplies StepRequest's two hooks; the CLIENT_REQUEST detail marks the resulting resume as one
 * the user asked for.
 */
package com.ibm.etools.mft.debug.internal.model;

import com.ibm.etools.mft.debug.command.core.StepInfo;

/** Resumes the thread's flow instance with step kind StepInfo.RUN_TO_COMPLETION. */
public class RunToCompletionRequest extends StepRequest {
	public RunToCompletionRequest(MBDebugTarget debugTarget, MBThread thread) throws MBDebugException {
		super(debugTarget, thread);
	}

	protected int getStepKind() {
		return StepInfo.RUN_TO_COMPLETION;
	}

	protected int getStepDetail() {
		return org.eclipse.debug.core.DebugEvent.CLIENT_REQUEST;
	}
}
