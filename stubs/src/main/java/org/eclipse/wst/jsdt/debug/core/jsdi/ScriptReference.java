/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi;

import java.net.URI;

/** A script loaded in the virtual machine. */
public interface ScriptReference extends Mirror {
	URI sourceURI();
}
