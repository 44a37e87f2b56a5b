/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi.request;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;

/** A request for resume events of a thread. */
public interface ResumeRequest extends EventRequest {
	ThreadReference thread();
}
