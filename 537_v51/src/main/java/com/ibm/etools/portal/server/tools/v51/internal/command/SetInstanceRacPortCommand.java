/*
 * Undoable command that sets a test server instance's RAC port number, with the old port captured
 * in execute and written back by undo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing the RAC port number
 *
 */
public class SetInstanceRacPortCommand
	extends InstanceCommand
{
	protected int racPort;
	protected int oldRacPort;

	public SetInstanceRacPortCommand(WASTestServer instance, int newRacPort) {
		super(
			instance,
			WebSphereCorePlugin.getResourceStr("L-SetUnitTestInstanceRacPortCommandLabel", String.valueOf(newRacPort))); //$NON-NLS-1$
		racPort = newRacPort;
	}

	public void execute() {
		oldRacPort = instance.getRacPortNum();
		instance.setRacPortNum(racPort);
	}

	/**
	 * Supplies a fixed description that, unlike the label, does not include the port.
	 */
	public String getDescription() {
		return WebSphereCorePlugin.getResourceStr("L-SetUnitTestInstanceRacPortCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSphereCorePlugin.getResourceStr("L-SetUnitTestInstanceRacPortCommandLabel", String.valueOf(racPort)); //$NON-NLS-1$
	}

	public void undo() {
		instance.setRacPortNum(oldRacPort);
	}

}
