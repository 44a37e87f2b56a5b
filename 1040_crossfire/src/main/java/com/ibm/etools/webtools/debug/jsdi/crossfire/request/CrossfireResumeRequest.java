package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.ResumeRequest;

/**
 * Asks for the events of a page (every page when the thread is null) resuming in the browser.
 */
public class CrossfireResumeRequest extends CrossfireEventRequest implements ResumeRequest {

	public CrossfireResumeRequest(CrossfireVirtualMachine vm, ThreadReference thread) {
		super(vm, thread);
	}
}
