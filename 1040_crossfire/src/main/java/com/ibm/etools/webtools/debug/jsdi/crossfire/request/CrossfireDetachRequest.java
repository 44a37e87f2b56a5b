/*
 * Implements the JSDI thread-exit request as a detach request tied to one Crossfire virtual
 * machine, keeping only an enabled flag.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.ThreadExitRequest;

public class CrossfireDetachRequest implements ThreadExitRequest {
	private CrossfireVirtualMachine vm;

	/**
	 * Starts false, so the request stays disabled until setEnabled(true) is called.
	 */
	private boolean enabled = false;

	public CrossfireDetachRequest(CrossfireVirtualMachine vm) {
		this.vm = vm;
	}

	public void addThreadFilter(ThreadReference thread) {
		// thread filters are ignored
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean b) {
		this.enabled = b;
	}

	/**
	 * Returns the machine passed to the constructor.
	 */
	public VirtualMachine virtualMachine() {
		return vm;
	}
}
