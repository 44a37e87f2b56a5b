package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.request.BreakpointRequest;

/**
 * Asks for the events of breakpoints toggled in the browser.
 */
public class CrossfireBreakpointRequest extends CrossfireEventRequest implements BreakpointRequest {

	public CrossfireBreakpointRequest(CrossfireVirtualMachine vm) {
		super(vm, null);
	}
}
