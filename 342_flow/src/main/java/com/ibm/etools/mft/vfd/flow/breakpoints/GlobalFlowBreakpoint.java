package com.ibm.etools.mft.vfd.flow.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Global Flow breakpoint
 */
public class GlobalFlowBreakpoint extends FlowBreakpoint implements
		IGlobalFlowBreakpoint {

	/**
	 * Constructs an global flow breakpoint based on the given marker.
	 * 
	 * @param marker
	 *            the underlying marker
	 * @exception CoreException
	 *                if unable to create this breakpoint
	 */
	public GlobalFlowBreakpoint(IMarker marker) throws CoreException {
		// Wraps an existing global breakpoint marker; startup configuration runs through
		// setMarker.
		super(marker);
	}

	/**
	 * Constructs an global flow breakpoint on the given resource, with the
	 * given attributes.
	 * 
	 * @param resource
	 *            the resource on which to create the corresponding breakpoint
	 *            marker
	 * @param attributes
	 *            the attributes to set on the underlying breakpoint marker or
	 *            <code>null</code> if none
	 * @exception CoreException
	 *            if unable to create the breakpoint
	 */
	public GlobalFlowBreakpoint(IResource resource, Map attributes)
			throws CoreException {
		// Uses the global marker type, so the breakpoint ID is still stamped by the superclass
		// constructor.
		super(resource, attributes,
				IGlobalFlowBreakpoint.GLOBAL_BREAKPOINT_MARKER);
	}

	/**
	 * Constructs a global flow breakpoint without an underlying marker.
	 */
	public GlobalFlowBreakpoint() {
	}
}
