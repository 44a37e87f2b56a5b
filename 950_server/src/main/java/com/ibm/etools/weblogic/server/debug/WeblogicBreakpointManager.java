/*
 * Maps JSP line breakpoints set in the workspace onto temporary JDI line breakpoints in the
 * generated servlet classes of the target VM. It also caches method entry and exit breakpoint
 * wrappers by a class, method and signature key. As a platform breakpoint listener, it installs or
 * removes JDI breakpoints in every loaded JSP class when a breakpoint is added, removed, enabled
 * or disabled. setJspDebugActivationBreakpoint registers for class-prepare events, so servlets
 * loaded later get their breakpoints in handleJspServletLoaded. Each WeblogicJspClass records
 * which JDI breakpoints stand for which JSP breakpoint, so they can be removed on removal or
 * reload.
 */
package com.ibm.etools.weblogic.server.debug;

import com.ibm.etools.weblogic.server.internal.Log;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.event.ClassPrepareEvent;
import com.sun.jdi.event.Event;
import com.sun.jdi.event.EventSet;
import com.sun.jdi.request.ClassPrepareRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.debug.core.IJavaLineBreakpoint;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.jdt.internal.debug.core.IJDIEventListener;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;

public class WeblogicBreakpointManager implements IBreakpointListener {

	/**
	 * Shared source of the loaded JSP classes, their package prefixes and the mapping from servlet
	 * names to JSP paths.
	 */
	private final WeblogicJspClassManager fJspManager;

	/**
	 * The workspace root; every temporary breakpoint made here is attached to it rather than to a
	 * source file.
	 */
	private IResource fDefaultResource;

	private JDIDebugTarget fDebugTarget;

	/**
	 * Maps each Java breakpoint created for a method wrapper back to that wrapper; it is only
	 * written in this class.
	 */
	private Map fAllBreakpoints = new HashMap();

	// map method name to method entry breakpoints
	private Map fMethodEntryBreakpoints = new HashMap();

	// map method name to method exit breakpoints.
	private Map fMethodExitBreakpoints = new HashMap();
	
	/**
	 * The listener and servletLoadedRequest are created together and cleared together; a non-null
	 * listener means class-prepare events are already being handled.
	 */
	private IJDIEventListener servletLoaderListener;

	private ClassPrepareRequest servletLoadedRequest;


public WeblogicBreakpointManager(IDebugTarget debugTarget, WeblogicJspClassManager jspManager) {
	fDebugTarget = (JDIDebugTarget) debugTarget;
	fDefaultResource = ResourcesPlugin.getWorkspace().getRoot();
	fJspManager = jspManager;
}


/**
 * One wrapper is kept per hash name and reused. Each call adds one reference on the wrapper
 * through setBreakpoint, and only the first reference creates the real breakpoint.
 */
public WeblogicBreakpointWrapper setMethodExitBreakpoint(String className, String methodName, String methodSignature) {
	String hashName = getMethodHashName(className, methodName, methodSignature);
	WeblogicMethodExitBreakpoint methodBreakpoint = (WeblogicMethodExitBreakpoint) fMethodExitBreakpoints.get(hashName);
	if (methodBreakpoint == null) {
		methodBreakpoint = new WeblogicMethodExitBreakpoint(className, methodName, methodSignature);
		fMethodExitBreakpoints.put(hashName, methodBreakpoint);
	}
	// This is null if the wrapper could not create its breakpoint; then nothing is recorded in
	// fAllBreakpoints.
	IBreakpoint javaBreakpoint = methodBreakpoint.setBreakpoint(fDefaultResource, fDebugTarget);
	if (javaBreakpoint != null) {
		fAllBreakpoints.put(javaBreakpoint, methodBreakpoint);
	}

	return methodBreakpoint;
}

public WeblogicBreakpointWrapper setMethodEntryBreakpoint(String className, String methodName, String methodSignature) {
	String hashName = getMethodHashName(className, methodName, methodSignature);
	WeblogicMethodEntryBreakpoint methodBreakpoint = (WeblogicMethodEntryBreakpoint) fMethodEntryBreakpoints.get(hashName);
	if (methodBreakpoint == null) {
		methodBreakpoint = new WeblogicMethodEntryBreakpoint(className, methodName, methodSignature);
		fMethodEntryBreakpoints.put(hashName, methodBreakpoint);
	}
	IBreakpoint javaBreakpoint = methodBreakpoint.setBreakpoint(fDefaultResource, fDebugTarget);
	if (javaBreakpoint != null) {
		fAllBreakpoints.put(javaBreakpoint, methodBreakpoint);
	}

	return methodBreakpoint;
}


/**
 * Walks every breakpoint known to the platform, not only JSP ones; installJdiBreakpoint decides
 * per breakpoint whether it belongs to this class.
 */
private void installJdiBreakpoints(WeblogicJspClass jspClass) {
	IBreakpoint[] breakpoints = getBreakpointManager().getBreakpoints();
	for (int i = 0; i < breakpoints.length; i++) {
		IBreakpoint breakpoint = breakpoints[i];
		if (breakpoint instanceof IJavaLineBreakpoint) {
			IJavaLineBreakpoint jspBreakpoint = (IJavaLineBreakpoint)breakpoint;
			installJdiBreakpoint(jspClass, jspBreakpoint);
		}
	}
}

private void installJdiBreakpoint(WeblogicJspClass jspClass, IJavaLineBreakpoint jspBreakpoint) {
	IMarker marker = jspBreakpoint.getMarker();
	IResource breakpointSrc = marker.getResource();
	// A null path means the breakpoint's resource does not contribute to this JSP class, so
	// nothing is installed.
	IPath jspSrc = jspClass.possibleContributingJspOf(breakpointSrc);
	
	try {
		if (jspSrc != null && jspBreakpoint.isEnabled()) {
			// The line is -1 if the marker has none; only a servlet line above 0 leads to a JDI
			// breakpoint.
			int jspLine = marker.getAttribute(IMarker.LINE_NUMBER, -1);
			int servletLine = jspClass.getServletLineNumber(jspSrc, jspLine);
			if (servletLine > 0) {
				// The character range is copied from the JSP marker, not computed for the servlet.
				IJavaLineBreakpoint jdiBreakpoint = createTemporaryLineBreakpoint(fDefaultResource, jspClass.getServletName(), servletLine,
				marker.getAttribute(IMarker.CHAR_START, -1), marker.getAttribute(IMarker.CHAR_END, -1));
				if (jdiBreakpoint != null) {
					// addBreakpointMapping returns the JDI breakpoint it replaced for the same JSP
					// breakpoint, if any. Removing it from the target keeps a stale breakpoint
					// from staying installed.
					IJavaLineBreakpoint oldBreak = jspClass.addBreakpointMapping(jspBreakpoint, jdiBreakpoint);
					removeJdiBreakpoint(oldBreak);
					jdiBreakpoint.setEnabled(true);
					// The breakpoint was created unregistered, so the platform manager never
					// announces it; the target must be told directly.
					fDebugTarget.breakpointAdded(jdiBreakpoint);
				}
			}
		}
	}
	catch (CoreException ce) {
		Log.major("Unable to create JSP breakpoint.", ce);
	}
}

/**
 * Called for new or newly enabled breakpoints; it tries the breakpoint against each JSP class
 * loaded so far.
 */
private void addJdiBreakpointsFor(IBreakpoint jspBreakpoint) {

	if (!(jspBreakpoint instanceof IJavaLineBreakpoint))
		return;

	IJavaLineBreakpoint javaJspBreak = (IJavaLineBreakpoint) jspBreakpoint;

	Iterator jspClasses = fJspManager.loadedJspClasses().iterator();
	while (jspClasses.hasNext()) {
		WeblogicJspClass jspClass = (WeblogicJspClass)jspClasses.next();
		installJdiBreakpoint(jspClass, javaJspBreak);
	}

}


private void removeJdiBreakpointsFor(IBreakpoint jspBreakpoint) {

	if (!(jspBreakpoint instanceof IJavaLineBreakpoint))
		return;

	IJavaLineBreakpoint javaJspBreak = (IJavaLineBreakpoint) jspBreakpoint;

	Iterator jspClasses = fJspManager.loadedJspClasses().iterator();
	while (jspClasses.hasNext()) {
		WeblogicJspClass jspClass = (WeblogicJspClass)jspClasses.next();
		// The JDI breakpoints are fetched before the mapping is dropped, since they can no longer
		// be looked up afterwards.
		Collection jdiBreaks = jspClass.jdiBreakpointsFor(javaJspBreak);
		jspClass.removeBreakpointMappingFor(javaJspBreak);
		removeJdiBreakpoints(jdiBreaks);
	}

}


/**
 * Used when a servlet class is reloaded, so the old class's JDI breakpoints do not stay installed.
 */
private void removeJdiBreakpointsFor(WeblogicJspClass jspClass) {

	Collection jdiBreaks = jspClass.allJdiBreakpoints();
	jspClass.removeAllBreakpointMappings();
	removeJdiBreakpoints(jdiBreaks);

}


private void removeJdiBreakpoint(IBreakpoint jdiBreak) {
	if (jdiBreak != null) {
		// The marker delta is null because these temporary breakpoints have no change to report.
		fDebugTarget.breakpointRemoved(jdiBreak, null);
	}
}

private void removeJdiBreakpoints(Collection jdiBreaks) {
	if (jdiBreaks != null) {
		Iterator itr = jdiBreaks.iterator();
		while (itr.hasNext()) {
			IBreakpoint jdiBreak = (IBreakpoint)itr.next();
			removeJdiBreakpoint(jdiBreak);
		}
	}
}

/**
 * A disabled breakpoint passes through here too, but installJdiBreakpoint skips it by checking
 * isEnabled.
 */
public void breakpointAdded(IBreakpoint breakpoint) {
	Log.trace("breakpoint added: " + breakpoint.getMarker().getResource().getProjectRelativePath());
	addJdiBreakpointsFor(breakpoint);
}


public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
	Log.trace("breakpoint removed: " + breakpoint.getMarker().getResource().getProjectRelativePath());
	removeJdiBreakpointsFor(breakpoint);
}


public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
	Log.trace("breakpoint changed: " + breakpoint.getMarker().getResource().getProjectRelativePath());
	try {
		boolean isEnabled = breakpoint.isEnabled();
		// The old ENABLED value defaults to the current one, so a delta without that attribute
		// counts as no change. Other attribute changes, such as the line, install or remove
		// nothing.
		boolean oldEnabled = delta.getAttribute(IBreakpoint.ENABLED, isEnabled);
		if (oldEnabled != isEnabled) {
			if (isEnabled) {
				addJdiBreakpointsFor(breakpoint);
			}
			else {
				removeJdiBreakpointsFor(breakpoint);
			}
		}
	}
	catch (CoreException unexpected) {
		Log.major(unexpected);
	}
}


// Listen for class-prepare events of JSP servlets so that their
// breakpoints can be installed once they are loaded.
public void setJspDebugActivationBreakpoint() {
	// Registers only once, and only if there is at least one JSP package prefix. A prefix p
	// becomes the class filter "p.*", so one request covers every prefix.
	Collection allJspPrefixes = fJspManager.getAllPackagePrefixes();
	if (allJspPrefixes.size() > 0 && servletLoaderListener == null) {
		VirtualMachine vm = fDebugTarget.getVM();
		servletLoadedRequest = vm.eventRequestManager().createClassPrepareRequest();		
		Iterator itr = allJspPrefixes.iterator();
		while (itr.hasNext()) {
			String packagePrefix = (String)itr.next();
			Log.trace("registering for " + packagePrefix + ".* servlet loadings");
			servletLoadedRequest.addClassFilter(packagePrefix + ".*");
		}	
		servletLoadedRequest.enable();
		servletLoaderListener = new IJDIEventListener() {
			public boolean handleEvent(Event event, JDIDebugTarget target, boolean suspendVote, EventSet eventSet) {
				// Always votes to resume, so the thread loading the servlet is not left suspended
				// by this listener.
				boolean resume = true;
				if (event instanceof ClassPrepareEvent) {
					handleJspServletLoaded((ClassPrepareEvent)event);
				}
				return resume;
			}

			// Nothing is needed once the event set is complete.
			public void eventSetComplete(Event event, JDIDebugTarget target, boolean suspend, EventSet eventSet) {
			}
		};
		fDebugTarget.addJDIEventListener(servletLoaderListener, servletLoadedRequest);
	}
}

/**
 * The JSP context comes from the thread that loaded the servlet. If no context is found, the event
 * is ignored.
 */
private void handleJspServletLoaded(ClassPrepareEvent servletLoadedEvent) {
	String servletName = servletLoadedEvent.referenceType().name();
	IPath context = WeblogicThread.jspContextOf(servletLoadedEvent.thread());
	IPath jspPath = fJspManager.jspPathOf(context, servletName);
	Log.trace("preparing JSP: context=" + context + " servletName=" + servletName + " jspPath=" + jspPath);
	if (context != null) {
		WeblogicJspClass jspClass = fJspManager.getJspClass(context, jspPath);
		// An existing class for the same context and path means the servlet was reloaded; its old
		// mappings are cleared before the new class is added.
		if (jspClass != null) {  // this means it was reloaded:
			Log.trace("class reloaded: removing old breakpoints: " + jspPath);
			removeJdiBreakpointsFor(jspClass);
		}
		jspClass = fJspManager.addJspClass(context, jspPath, servletName);
		if (jspClass != null) {
			IFile jspFile = jspClass.jspSourceFile();
			// Breakpoints are installed only when the class's JSP source file is known.
			if (jspFile != null) {  // only when the JSP source file is known
				installJdiBreakpoints(jspClass);
			}
		}
	}
}

/**
 * Undoes setJspDebugActivationBreakpoint and clears both fields, so a later call can register
 * again.
 */
public void removeJspActivationBreakpoint() {
	if (servletLoaderListener != null) {
		fDebugTarget.removeJDIEventListener(servletLoaderListener, servletLoadedRequest);
		servletLoaderListener = null;
		servletLoadedRequest = null;
	}
}

protected IBreakpointManager getBreakpointManager() {
	return DebugPlugin.getDefault().getBreakpointManager();
}


// Build a hash name from Class, Method, maybe signature.
protected String getMethodHashName(String className, String methodName, String methodSignature) {

	// Example: className A, methodName run, methodSignature ()V gives "A.run()V"; a null signature
	// gives "A.run".
	StringBuffer hashName = new StringBuffer();
	hashName.append(className).append(".").append(methodName);
	if (methodSignature != null) {
		hashName.append(methodSignature);
	}

	return hashName.toString();

}


// Build a hash name from Class, line Number
protected String getMethodHashName(String className, int lineNumber) {
	StringBuffer hashName = new StringBuffer();
	hashName.append(className).append(":").append(String.valueOf(lineNumber));	
	return hashName.toString();

}

protected IJavaLineBreakpoint createTemporaryLineBreakpoint(IResource resource, String className, int lineNumber, int charStart, int charEnd) {

	IJavaLineBreakpoint breakpoint = null;
	try {
		// Arguments: hit count 0, register false (the platform manager is not told), and no extra
		// attributes. setPersisted(false) keeps the breakpoint from being saved. On a
		// CoreException, null is returned, and callers check for it.
		breakpoint = JDIDebugModel.createLineBreakpoint(resource, className, lineNumber, charStart, charEnd, 0, false, null);
		breakpoint.setPersisted(false);
	}
	catch (CoreException e) {
		Log.major("Unable to create temporary line breakpoint.", e);
	}
	return breakpoint;
}

}
