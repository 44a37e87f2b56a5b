package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.request.ScriptLoadRequest;

/**
 * Asks for the events of scripts loaded by the pages in the browser.
 */
public class CrossfireScriptLoadRequest extends CrossfireEventRequest implements ScriptLoadRequest {

	public CrossfireScriptLoadRequest(CrossfireVirtualMachine vm) {
		super(vm, null);
	}
}
