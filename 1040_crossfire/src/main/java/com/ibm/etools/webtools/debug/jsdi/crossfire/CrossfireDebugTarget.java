/*
 * Creates a JSDT debug target, named after its virtual machine, whose setup is held back. The
 * framework's call to initialize only logs, and the superclass initialization runs when
 * completeInitialize is called later.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;
import org.eclipse.wst.jsdt.debug.internal.core.model.JavaScriptDebugTarget;

public class CrossfireDebugTarget extends JavaScriptDebugTarget {
	
	public CrossfireDebugTarget(VirtualMachine vm, IProcess process,
			ILaunch launch, boolean supportsTerminate,
			boolean supportsDisconnect) {
		
		super(vm, process, launch, vm.name(), supportsTerminate, supportsDisconnect);
		
	}

	public synchronized void initialize() {
		if(CrossfireJSDIPlugin.debug()) {
			System.out.println("CrossfireDebugTarget delay initialization of super class");
		}
		// super class initialization is delayed until completeInitialize()
	}
	
	public CrossfireVirtualMachine getVM() {
		// The cast fails with ClassCastException unless the target was built with a
		// CrossfireVirtualMachine.
		return (CrossfireVirtualMachine)super.getVM();
	}

	public synchronized void completeInitialize() { 
		super.initialize();
	}
}
