package com.ibm.etools.weblogic.server.debug;

import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;

/**
 * Reference-counted holder for one temporary breakpoint, shared by all callers asking for the same
 * method breakpoint.
 */
public abstract class WeblogicBreakpointWrapper {


protected IBreakpoint fBreakpoint;

private int fReferenceCount;

public IBreakpoint getWrappedBreakpoint() {
	return fBreakpoint;
}

/**
 *
 * Add a reference to this breakpoint.  WeblogicBreakpoints are added to the JVM when
 * the first reference is added.  WeblogicBreakpoints are removed from the JVM when
 * there are no references remaining.
 */
public synchronized IBreakpoint setBreakpoint(IResource resource, IDebugTarget debugTarget) {
	if (fBreakpoint == null) {
		// Created only on the first reference; later callers get the same breakpoint.
		fBreakpoint = setTemporaryBreakpoint(resource, debugTarget);
	}
	// Counted even when creation returned null, so each call must be paired with one
	// clearBreakpoint.
	fReferenceCount++;
	return fBreakpoint;
}

/**
 * Remove a reference to this breakpoint.  WeblogicBreakpoints are added to the JVM when
 * the first reference is added.  WeblogicBreakpoints are removed from the JVM when
 * there are no references remaining.
 */
public synchronized IBreakpoint clearBreakpoint(IDebugTarget debugTarget) {

	IBreakpoint removedBreakpoint = null;

	fReferenceCount--;
	// Removes from the target only when the last reference goes; a null return means the
	// breakpoint is still in use or never existed.
	if (fBreakpoint != null && fReferenceCount == 0) {
		debugTarget.breakpointRemoved(fBreakpoint, null);
		removedBreakpoint = fBreakpoint;
		fBreakpoint = null;
	}

	return removedBreakpoint;
}


// subclasses override
protected abstract IBreakpoint setTemporaryBreakpoint(IResource resource, IDebugTarget debugTarget);

}
