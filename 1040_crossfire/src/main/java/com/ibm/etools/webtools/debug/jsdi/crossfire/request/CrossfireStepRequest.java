package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.StepRequest;

/**
 * A step of one page: the thread performs it in place of a plain continue, as a Crossfire
 * "continue" with the step action "in", "next" or "out". The step event that follows uses it up.
 */
public class CrossfireStepRequest extends CrossfireEventRequest implements StepRequest {
	private static final String[] STEP_ACTIONS = { "in", "next", "out" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private int stepKind;

	public CrossfireStepRequest(CrossfireVirtualMachine vm, ThreadReference thread, int stepKind) {
		super(vm, thread);
		if (stepKind < STEP_INTO || stepKind > STEP_OUT) {
			throw new IllegalArgumentException("step kind " + stepKind); //$NON-NLS-1$
		}
		this.stepKind = stepKind;
	}

	public int stepKind() {
		return stepKind;
	}

	/**
	 * The Crossfire step action of this request.
	 */
	public String stepAction() {
		return STEP_ACTIONS[stepKind];
	}

	/**
	 * Marks the thread stepping (so the next "onBreak" is a step event) and sends the step.
	 */
	public void step() {
		CrossfireThread thread = (CrossfireThread) thread();
		thread.setStepping(true);
		thread.requestContinue(stepAction(), 1);
	}

	public boolean isOneShot() {
		return true;
	}
}
