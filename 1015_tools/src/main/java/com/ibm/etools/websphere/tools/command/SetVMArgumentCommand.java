/*
 * Undoable edit that replaces the VM argument array of a unit test server instance through its
 * JavaServerInstance view. Execute keeps the previous array and installs the new one, and undo
 * reinstalls the kept array.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

public class SetVMArgumentCommand extends InstanceCommand {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	/**
	 * The array is stored by reference as given, so any changes the caller makes to it before
	 * execute are the ones applied.
	 */
	protected String[] vmArgs;
	protected String[] oldVmArgs;

	public SetVMArgumentCommand(UnitTestServerInstance instance,
			String[] vmArgs) {
		super(instance);
		this.vmArgs = vmArgs;
	}

	public boolean execute() {
		// The instance must also be a JavaServerInstance, or this cast throws ClassCastException.
		oldVmArgs = ((JavaServerInstance) instance).getVMArguments();
		((JavaServerInstance) instance).setVMArguments(vmArgs);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-SetUnitTestInstanceVmArgumentCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		// The label takes no argument, so the new arguments are not shown in it.
		return WebSpherePlugin
				.getResourceStr("L-SetUnitTestInstanceVmArgsCommandDescription"); //$NON-NLS-1$
	}

	public void undo() {
		((JavaServerInstance) instance).setVMArguments(oldVmArgs);
	}

}
