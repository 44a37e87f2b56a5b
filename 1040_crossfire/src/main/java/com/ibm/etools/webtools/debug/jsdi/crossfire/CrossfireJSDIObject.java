/*
 * Base for JSDI objects that belong to a debug target. It stores the target, lets subclasses
 * replace it, and reaches the virtual machine through the target's getVM.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;

public abstract class CrossfireJSDIObject {
	protected CrossfireDebugTarget target;

	public CrossfireJSDIObject(CrossfireDebugTarget vm) {
		super();
		this.target = vm;
	}

	public CrossfireDebugTarget target() {
		return this.target;
	}

	protected void setDebugTarget(CrossfireDebugTarget vm) {
		this.target = vm;
	}

	/**
	 * Delegates to the current target on each call, so it throws NullPointerException if the
	 * target was given or set as null.
	 */
	public VirtualMachine virtualMachine() {
		return target.getVM();
	}
}
