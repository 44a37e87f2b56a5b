/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi.request;

import java.util.List;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;

/** Creates and holds the event requests of a virtual machine. */
public interface EventRequestManager {
	ThreadEnterRequest createThreadEnterRequest();
	ThreadExitRequest createThreadExitRequest();
	ScriptLoadRequest createScriptLoadRequest();
	DebuggerStatementRequest createDebuggerStatementRequest();
	SuspendRequest createSuspendRequest(ThreadReference thread);
	StepRequest createStepRequest(ThreadReference thread, int step);
	List stepRequests();
	void deleteEventRequest(EventRequest request);
}
