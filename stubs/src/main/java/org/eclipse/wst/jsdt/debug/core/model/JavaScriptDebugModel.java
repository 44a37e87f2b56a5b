/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.model;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.jsdt.debug.internal.core.breakpoints.JavaScriptLineBreakpoint;

/** Entry points of the JavaScript debug model. */
public final class JavaScriptDebugModel {
	/** The id of the JavaScript debug model. */
	public static final String MODEL_ID = "org.eclipse.wst.jsdt.debug.model"; //$NON-NLS-1$

	private JavaScriptDebugModel() {
	}

	/** Creates a line breakpoint on the resource, registered with the breakpoint manager when register is true. */
	public static JavaScriptLineBreakpoint createLineBreakpoint(IResource resource, int lineNumber, int charStart,
			int charEnd, Map attributes, boolean register) throws CoreException {
		return new JavaScriptLineBreakpoint(resource, lineNumber, charStart, charEnd, attributes, register);
	}
}
