/*
 * Names one property of a CrossfireObjectReference and fetches its value on demand. Each value()
 * call asks that object's getValue, which uses its stored variables or converts the raw entry
 * anew.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.Property;
import org.eclipse.wst.jsdt.debug.core.jsdi.Value;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;

public class CrossfireProperty implements Property {
	private String name;
	private VirtualMachine vm;
	private CrossfireObjectReference objectReference;

	public CrossfireProperty(String string,
			CrossfireObjectReference objectReference,
			CrossfireVirtualMachine vm) {
		name = string;
		this.vm = vm;
		this.objectReference = objectReference;
	}

	public String name() {
		return name;
	}

	public VirtualMachine virtualMachine() {
		return vm;
	}

	public Value value() {
		return objectReference.getValue(this);
	}

	public String toString() {
		return this.name;
	}

}
