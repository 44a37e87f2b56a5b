package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.request.ThreadEnterRequest;

/**
 * Asks for the events of pages (Crossfire contexts) opened in the browser.
 */
public class CrossfireThreadEnterRequest extends CrossfireEventRequest implements ThreadEnterRequest {

	public CrossfireThreadEnterRequest(CrossfireVirtualMachine vm) {
		super(vm, null);
	}
}
