package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.request.ThreadExitRequest;

/**
 * Asks for the events of pages (Crossfire contexts) closed in the browser.
 */
public class CrossfireThreadExitRequest extends CrossfireEventRequest implements ThreadExitRequest {

	public CrossfireThreadExitRequest(CrossfireVirtualMachine vm) {
		super(vm, null);
	}
}
