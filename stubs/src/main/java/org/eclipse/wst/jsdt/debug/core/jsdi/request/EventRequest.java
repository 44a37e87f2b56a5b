/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi.request;

import org.eclipse.wst.jsdt.debug.core.jsdi.Mirror;

/** A request for events of one kind; events are reported only while it is enabled. */
public interface EventRequest extends Mirror {
	boolean isEnabled();
	void setEnabled(boolean enabled);
}
