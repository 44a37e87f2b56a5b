/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.breakpoints;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/** A JavaScript breakpoint; its marker carries the handle of the script element it is set in. */
public interface IJavaScriptBreakpoint extends IBreakpoint {
	/** Marker attribute holding the element handle. */
	String ELEMENT_HANDLE = "org.eclipse.wst.jsdt.debug.core.handle"; //$NON-NLS-1$

	String getJavaScriptElementHandle() throws CoreException;
}
