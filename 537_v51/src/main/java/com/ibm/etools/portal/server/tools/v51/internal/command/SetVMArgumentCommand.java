/*
 * Undoable command that replaces the VM argument string of a server configuration; execute stores
 * the old string and undo puts it back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing the VM Arguments
 *
 */
public class SetVMArgumentCommand extends ConfigurationCommand {

	protected String vmArgs;
	protected String oldVmArgs;

	public SetVMArgumentCommand(WASServerConfiguration config, String newVmArgs) {
		super(config, WebSphereCorePlugin
				.getResourceStr("L-SetUnitTestInstanceVmArgsCommandDescription")); //$NON-NLS-1$
		this.vmArgs = newVmArgs;
	}

	public void execute() {
		oldVmArgs = config.getVMArguments();
		config.setVMArguments(vmArgs);
	}

	public void undo() {
		config.setVMArguments(oldVmArgs);
	}

}
