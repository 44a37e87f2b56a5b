/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.internal.core.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.LineBreakpoint;
import org.eclipse.wst.jsdt.debug.core.breakpoints.IJavaScriptBreakpoint;
import org.eclipse.wst.jsdt.debug.core.model.JavaScriptDebugModel;

/** A line breakpoint in a JavaScript resource, kept as a marker of the resource. */
public class JavaScriptLineBreakpoint extends LineBreakpoint implements IJavaScriptBreakpoint {
	/** The marker type of JavaScript line breakpoints. */
	public static final String MARKER_ID = "org.eclipse.wst.jsdt.debug.core.line.breakpoint.marker"; //$NON-NLS-1$

	public JavaScriptLineBreakpoint() {
	}

	/**
	 * Creates the marker on the resource with the line, character range and attributes given, and
	 * adds the breakpoint to the breakpoint manager when register is true.
	 */
	public JavaScriptLineBreakpoint(final IResource resource, final int line, final int charStart, final int charEnd,
			final Map attributes, final boolean register) throws CoreException {
		IWorkspaceRunnable wr = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				IMarker marker = resource.createMarker(MARKER_ID);
				setMarker(marker);
				if (attributes != null) {
					marker.setAttributes((String[]) attributes.keySet().toArray(new String[attributes.size()]),
							attributes.values().toArray());
				}
				marker.setAttribute(IBreakpoint.ID, getModelIdentifier());
				marker.setAttribute(IBreakpoint.ENABLED, true);
				marker.setAttribute(IMarker.LINE_NUMBER, line);
				if (charStart >= 0 && charEnd >= 0) {
					marker.setAttribute(IMarker.CHAR_START, charStart);
					marker.setAttribute(IMarker.CHAR_END, charEnd);
				}
				if (register) {
					DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(JavaScriptLineBreakpoint.this);
				} else {
					setRegistered(false);
				}
			}
		};
		run(getMarkerRule(resource), wr);
	}

	public String getModelIdentifier() {
		return JavaScriptDebugModel.MODEL_ID;
	}

	public String getJavaScriptElementHandle() throws CoreException {
		IMarker marker = getMarker();
		return marker == null ? null : marker.getAttribute(ELEMENT_HANDLE, (String) null);
	}
}
