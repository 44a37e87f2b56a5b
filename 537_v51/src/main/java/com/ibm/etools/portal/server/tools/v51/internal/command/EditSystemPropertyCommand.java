package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.wtp.server.java.core.SystemProperty;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * A command to edit a system property in a server configuration.
 */
public class EditSystemPropertyCommand extends ConfigurationCommand {
	protected SystemProperty oldSystemPropertyInfo;
	protected SystemProperty systemPropertyInfo;

	/**
	 * EditSystemPropertyCommand constructor.
	 * 
	 * @param config WASServerConfiguration
	 * @param curOldSysPropInfo SystemProperty
	 * @param curSysPropInfo SystemProperty
	 */
	public EditSystemPropertyCommand(WASServerConfiguration config, SystemProperty curOldSysPropInfo, SystemProperty curSysPropInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-EditSysPropCommandLabel"));
		oldSystemPropertyInfo = curOldSysPropInfo;
		systemPropertyInfo = curSysPropInfo;
	}

	/**
	 * executes this command.
	 */
	public void execute() {
		// The pair is matched by both name and value. The index returned by the remove is reused
		// for the add so that the order of the properties is kept.
		int removeIndex = config.removeSystemProperty(oldSystemPropertyInfo.getName(), oldSystemPropertyInfo.getValue());
		config.addSystemProperty(removeIndex, systemPropertyInfo.getName(), systemPropertyInfo.getValue());
	}

	/**
	 * undoes this command.
	 */
	public void undo() {
		// Undo does the same in reverse, removing the new pair and putting the old pair back at
		// the position it came from.
		int removeIndex = config.removeSystemProperty(systemPropertyInfo.getName(), systemPropertyInfo.getValue());
		config.addSystemProperty(removeIndex, oldSystemPropertyInfo.getName(), oldSystemPropertyInfo.getValue());
	}
}
