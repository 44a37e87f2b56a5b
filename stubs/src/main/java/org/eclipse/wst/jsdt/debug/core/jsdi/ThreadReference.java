/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi;

import java.util.List;

/** A thread of execution in the virtual machine. */
public interface ThreadReference extends Mirror {
	List frames();
	void resume();
	void suspend();
	boolean isSuspended();
	String name();
}
