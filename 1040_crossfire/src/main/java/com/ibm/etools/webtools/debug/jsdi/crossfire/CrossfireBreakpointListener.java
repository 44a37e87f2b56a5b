/*
 * Keeps Firebug in step with Eclipse breakpoint edits for one CrossfireThread. Additions are sent
 * as Firebug line breakpoints. A change first triggers a one-time initial sync through the
 * thread's breakpoints manager and is then passed to the thread. Removals clear the breakpoint on
 * the thread. Each handler turns the marker's file into a URL and reads its lineNumber attribute;
 * any failure is swallowed and printed only when debugging is on.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.wst.jsdt.debug.core.breakpoints.IJavaScriptBreakpoint;

/**
 * Listens for breakpoints being added, removed and changed,
 * and forwards those changes to Firebug.
 */
public class CrossfireBreakpointListener implements IBreakpointListener {

	private CrossfireThread thread;
	
	private static boolean debug()
	{
		if((CrossfireJSDIPlugin.getDefault() != null) && 
				CrossfireJSDIPlugin.getDefault().isDebugging())
		{
			if(Boolean.valueOf(Platform.getDebugOption("com.ibm.etools.webtools.debug.jsdi.crossfire/debug"))) {
				return true;
			}
		}
		return false;
	}
	
	public CrossfireBreakpointListener(CrossfireThread thread) {
		this.thread = thread;
	}
	
	public void breakpointAdded(IBreakpoint breakpoint) {
		if(breakpoint instanceof IJavaScriptBreakpoint) {
			IJavaScriptBreakpoint jsbp = (IJavaScriptBreakpoint)breakpoint;
			try {
				String handle = jsbp.getJavaScriptElementHandle();
				// Breakpoints made by CrossfireBreakpointsManager carry a handle ending in
				// "_crossfire", so this check skips them and does not send Firebug its own
				// breakpoints back.
				if((handle != null) && 
						handle.contains("crossfire")) {
					// created by crossfire itself; nothing to send
				} else {					
					IMarker m = breakpoint.getMarker();
					IFile file = (IFile)m.getResource();
					String url = FireclipsePlugin.getDefault().getUrlsToFileTree().getUrlForIFile(file);
					
					int line = Integer.parseInt(m.getAttribute("lineNumber").toString());
					thread.getBreakpointsManager().addFirebugLineBreakpoint(url, line, breakpoint.isEnabled());
				}
				
				
			}
			catch(Exception e) {
				if(debug()) {
					e.printStackTrace();
				}
			}
			
		}
	}

	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
		if(debug()) {
			System.out.println("crossfire bp changed");
		}
		if(breakpoint instanceof IJavaScriptBreakpoint) {
			IJavaScriptBreakpoint jsbp = (IJavaScriptBreakpoint)breakpoint;
			try {
				String url = "";
				int line = 0;
				IMarker m = breakpoint.getMarker();
				IFile file = (IFile)m.getResource();
				url = FireclipsePlugin.getDefault().getUrlsToFileTree().getUrlForIFile(file);
				line = Integer.parseInt(m.getAttribute("lineNumber").toString());

				CrossfireBreakpointsManager man = thread.getBreakpointsManager();
				// The first change runs the setup in order: Firebug breakpoints are copied into
				// Eclipse, this file's Eclipse breakpoints are sent to Firebug, and then both
				// sides are reconciled.
				if(!man.hasInitializedBreakpoints()) {
					man.initializeBreakpoints();
					man.initializeBreakpoints(url);
					man.syncBreakpoints();
				}
				
				thread.changeBreakpoint(url, line, jsbp.isEnabled(), 
						null);
			}
			catch(Exception e) {
				if(debug()) {
					e.printStackTrace();
				}
			}
			
		}

	}

	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
		try {
			// This handler has no instanceof guard, so a non-JavaScript breakpoint throws
			// ClassCastException here, which the catch below absorbs.
			IJavaScriptBreakpoint jsbp = (IJavaScriptBreakpoint)breakpoint; 
			String url = "";
			int line = 0;
			IMarker m = breakpoint.getMarker();
			IFile file = (IFile)m.getResource();
			url = FireclipsePlugin.getDefault().getUrlsToFileTree().getUrlForIFile(file);
			line = Integer.parseInt(m.getAttribute("lineNumber").toString());
			
			thread.clearBreakpoint(url, line);
		}
		catch(Exception e) {
			if(debug()) {
				e.printStackTrace();
			}
		}
	}
}
