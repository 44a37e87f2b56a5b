/*
 * Line breakpoint whose line number and character range live as attributes on a workspace marker
 * rather than in fields. The constructor creates and fills that marker inside one workspace
 * operation. The getters then read those attributes back from the marker.
 */
package com.ibm.etools.weblogic.server.debug.breakpoints;

import com.ibm.etools.weblogic.server.internal.Log;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;

public class WeblogicLineBreakpoint extends WeblogicBreakpoint implements ILineBreakpoint 
{
	/**
	 * Marker type passed to createMarker, so every marker this class makes has this type.
	 */
	public static final String BREAKPOINT_ID = "com.ibm.etools.weblogic.debug.WeblogicLineBreakpointMarker";

	public WeblogicLineBreakpoint(final IFile resource, final int lineNumber, final int charStart, final int charEnd) throws DebugException 
	{
		super();
		// The marker must exist before any getter is called, because each getter unboxes a marker
		// attribute and would fail on a missing marker or attribute.
		initialize(resource, lineNumber, charStart, charEnd);
	}
	
	public String getBreakpointID()
	{
		return BREAKPOINT_ID;
	}

	public int getLineNumber() throws CoreException 
	{
		// The attribute is cast straight to Integer, which holds because initialize stores an
		// Integer under this key.
		return ((Integer)getMarker().getAttribute(IMarker.LINE_NUMBER)).intValue();
	}

	public int getCharStart() throws CoreException 
	{
		return ((Integer)getMarker().getAttribute(IMarker.CHAR_START)).intValue();
	}

	public int getCharEnd() throws CoreException 
	{
		return ((Integer)getMarker().getAttribute(IMarker.CHAR_END)).intValue();
	}

	protected void initialize(final IFile resource,final  int lineNumber, final int charStart, final int charEnd)throws DebugException 
	{
		// Creating the marker and setting its attributes run as one workspace runnable, so they
		// form a single workspace change.
		IWorkspaceRunnable wr = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				IMarker breakpointMarker = (IMarker)resource.createMarker(getBreakpointID());
				breakpointMarker.setAttributes(new String[] 
					  {IBreakpoint.ID, IBreakpoint.ENABLED,IMarker.LINE_NUMBER,IMarker.CHAR_START, IMarker.CHAR_END }, 
					  new Object[] {getModelIdentifier(), new Boolean(true), new Integer(lineNumber), new Integer(charStart), new Integer(charEnd)});
				// Binds the new marker to this breakpoint; the getters depend on it.
				setMarker(breakpointMarker);
			}
		};
		try {
			ResourcesPlugin.getWorkspace().run(wr, null);
		} catch (CoreException ce) {
			Log.major("Unable to initialize breakpoint.", ce);
			// The failure is logged and then rethrown with the same status, so the constructor
			// fails instead of leaving a breakpoint without a marker.
			throw new DebugException(ce.getStatus());
		}
	}
}
