/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.internal.core.model;

import org.eclipse.wst.jsdt.debug.core.jsdi.event.Event;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;

/** Told of the virtual machine's events by a debug target. */
public interface IJavaScriptEventListener {
	/** Returns whether the listener wants the thread of the event to stay suspended. */
	boolean handleEvent(Event event, JavaScriptDebugTarget target, boolean suspendVote, EventSet eventSet);

	void eventSetComplete(Event event, JavaScriptDebugTarget target, boolean suspend, EventSet eventSet);
}
