package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.request.DebuggerStatementRequest;

/**
 * Asks for the events of debugger statements reached in the browser.
 */
public class CrossfireDebuggerStatementRequest extends CrossfireEventRequest implements DebuggerStatementRequest {

	public CrossfireDebuggerStatementRequest(CrossfireVirtualMachine vm) {
		super(vm, null);
	}
}
