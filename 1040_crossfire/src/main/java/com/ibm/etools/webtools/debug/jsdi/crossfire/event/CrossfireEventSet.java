/*
 * Holds events for a single CrossfireThread; suspended and virtualMachine ask that thread, and
 * resume does nothing, so resuming is left to other code.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;

import java.util.HashSet;

import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;

public class CrossfireEventSet extends HashSet implements EventSet {
	private static final long serialVersionUID = 1L;

	private CrossfireThread thread;
	
	public CrossfireEventSet(CrossfireThread thread) {
		this.thread = thread;
	}
	
	public void resume() {
		/** there is no-op */
	}

	public boolean suspended() {
		return thread.isSuspended();
	}

	public VirtualMachine virtualMachine() {
		return thread.virtualMachine();
	}

}
