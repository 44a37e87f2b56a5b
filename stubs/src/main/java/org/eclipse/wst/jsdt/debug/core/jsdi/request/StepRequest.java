/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi.request;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;

/** A request to step a thread. */
public interface StepRequest extends EventRequest {
	int STEP_INTO = 0;
	int STEP_OVER = 1;
	int STEP_OUT = 2;

	ThreadReference thread();

	/** The kind of step: STEP_INTO, STEP_OVER or STEP_OUT. */
	int stepKind();
}
