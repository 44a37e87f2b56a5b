/*
 * Packages a requested name change for a test server instance as a command whose label is built
 * from the new name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing instance name
 *
 */
public class SetInstanceNameCommand
	extends InstanceCommand
{
	protected String name;
	protected String oldName;

	public SetInstanceNameCommand(WASTestServer instance, String newName) {
		super(instance, WebSphereCorePlugin.getResourceStr("L-SetUnitTestInstanceNameCommandLabel", newName)); //$NON-NLS-1$
		name = newName;
	}

	public void execute() {
		// Captures the instance's current name so it is kept alongside the requested one.
		oldName = instance.getName();
	}

	public void undo() {
	}

}
