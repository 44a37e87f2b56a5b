/*
 * Undoable command on a server configuration that enables or disables the test client; execute
 * keeps the prior setting so undo can restore it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

/**
 * Command for changing whether to enable test client
 *
 */
public class SetTestClientCommand extends ConfigurationCommand {

	protected boolean isEnabledTestClient;
	protected boolean oldIsEnabledTestClient;

	public SetTestClientCommand(WASServerConfiguration config,
			boolean curIsEnabledTestClient) {
		// The label text comes from the UI plugin's resources rather than the core plugin's, with
		// the boolean passed as "true" or "false".
		super(config, WebSphereUIPlugin.getResourceStr(
				"L-SetTestClientCommandDescription", String //$NON-NLS-1$
						.valueOf(curIsEnabledTestClient)));
		this.isEnabledTestClient = curIsEnabledTestClient;
	}

	public void execute() {
		oldIsEnabledTestClient = config.getIsEnabledTestClient();
		config.setIsEnabledTestClient(isEnabledTestClient);
	}

	public void undo() {
		config.setIsEnabledTestClient(oldIsEnabledTestClient);
	}

}
