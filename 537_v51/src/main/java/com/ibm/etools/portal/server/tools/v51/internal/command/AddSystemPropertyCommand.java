/*
 * Adds a system property to the server configuration on execute and removes it on undo by matching
 * its name and value.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.wtp.server.java.core.SystemProperty;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddSystemPropertyCommand extends ConfigurationCommand {
	protected SystemProperty sysPropInfo;

	public AddSystemPropertyCommand(WASServerConfiguration config, SystemProperty curSysPropInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddSysPropCommandLabel")); //$NON-NLS-1$
		sysPropInfo = curSysPropInfo;
	}

	public void execute() {
		config.addSystemProperty(-1, sysPropInfo.getName(), sysPropInfo.getValue());
	}

	public void undo() {
		// Name and value are read again here, so they must match the ones execute used for the
		// same entry to be found.
		config.removeSystemProperty(sysPropInfo.getName(), sysPropInfo.getValue());
	}
}
