/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi;

/** A JavaScript boolean value. */
public interface BooleanValue extends Value {
}
