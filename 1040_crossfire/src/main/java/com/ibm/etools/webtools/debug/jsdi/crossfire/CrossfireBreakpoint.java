/*
 * Defines a JavaScript line breakpoint that keeps its own copies of its resource and line, and
 * whose createRequest returns false instead of creating a request on the JSDI virtual machine.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.jsdt.debug.core.jsdi.ScriptReference;
import org.eclipse.wst.jsdt.debug.internal.core.breakpoints.JavaScriptLineBreakpoint;

public class CrossfireBreakpoint extends JavaScriptLineBreakpoint {
	private static final String FIREBUG_BREAKPOINT_ID = "com.ibm.etools.webtools.debug.jsdi.crossfire.FirebugBreakpoint";
	static final String FIREBUG_MARKER_ID = "com.ibm.etools.webtools.debug.jsdi.crossfire.FirebugBreakpointMarker";
	/**
	 * Set once in the constructor; getLineNumber and getResource answer from these copies rather
	 * than from the marker.
	 */
	private int lineNumber;
	private IResource resource;

	public CrossfireBreakpoint(IResource resource, int line, int charStart,
			int charEnd, Map attrs) throws CoreException {
		super(resource, line, charStart, charEnd, attrs, true);
		this.resource = resource;
		this.lineNumber = line;
	}
	
	public int getLineNumber() {
		return lineNumber;
	}
	
	public IResource getResource() {
		return this.resource;
	}
	
	public boolean createRequest(CrossfireDebugTarget target,
			ScriptReference script) throws CoreException {
		// no request is created on the JSDI virtual machine for crossfire breakpoints
		return false;
	}
	
	public String getScriptPath() {
		// Returns the workspace full path, for example "/project/web/app.js", not a file system
		// path.
		return resource.getFullPath().toString();
	}
}
