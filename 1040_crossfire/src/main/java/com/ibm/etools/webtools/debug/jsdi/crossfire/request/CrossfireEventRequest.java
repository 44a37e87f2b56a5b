package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.EventRequest;

/**
 * Base of the Crossfire event requests. A request starts disabled; one that names no thread asks
 * for the events of every thread.
 */
public abstract class CrossfireEventRequest implements EventRequest {
	private CrossfireVirtualMachine vm;
	private ThreadReference thread;
	private boolean enabled = false;

	public CrossfireEventRequest(CrossfireVirtualMachine vm, ThreadReference thread) {
		this.vm = vm;
		this.thread = thread;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public VirtualMachine virtualMachine() {
		return vm;
	}

	/**
	 * The thread the request is for, or null for every thread.
	 */
	public ThreadReference thread() {
		return thread;
	}

	public void addThreadFilter(ThreadReference thread) {
		this.thread = thread;
	}

	/**
	 * Whether an event of the given thread answers this request.
	 */
	public boolean appliesTo(ThreadReference eventThread) {
		return thread == null || thread.equals(eventThread);
	}

	/**
	 * Whether the request is used up by the first event that answers it.
	 */
	public boolean isOneShot() {
		return false;
	}
}
