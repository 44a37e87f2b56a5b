/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi.event;

import java.util.Set;

import org.eclipse.wst.jsdt.debug.core.jsdi.Mirror;

/** Events that happened together. */
public interface EventSet extends Set, Mirror {
	boolean suspended();
	void resume();
}
