/*
 * Undoable command that renames a configuration server from oldName to name by temporarily making
 * it the default server, renaming the default, recording oldName as removed in the config model,
 * and then restoring the earlier default.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing the configuration server name
 *
 */
public class SetWasConfigServerNameCommand extends ConfigurationCommand {

	protected String name;
	protected String oldName;

	public SetWasConfigServerNameCommand(WASServerConfiguration config,
			String oldName, String newName) {
		super(config, WebSphereCorePlugin.getResourceStr(
				"L-SetWasConfigServerNameCommandLabel", newName));
		this.oldName = oldName;
		this.name = newName;
	}

	public void execute() {
		// Remember the default so it can be reinstated after the temporary switch.
		String curDefaultServerName = config.getDefaultServerName();

		// Example: default "a", oldName "b", name "c": "b" becomes default, is renamed "c", "b" is
		// recorded as removed, and "a" is restored; had the default been "b", no restore runs.
		config.setDefaultServerName(oldName);
		config.renameDefaultServer(name);
		config.getConfigModel().addRemovedServerName(oldName);

		// restore the default server name
		if (curDefaultServerName != null
				&& !curDefaultServerName.equals(oldName))
			config.setDefaultServerName(curDefaultServerName);
	}

	public void undo() {
		String curDefaultServerName = config.getDefaultServerName();

		config.setDefaultServerName(name);
		config.renameDefaultServer(oldName);
		// Undo mirrors execute with the names swapped and withdraws oldName from the removed list.
		config.getConfigModel().undoAddRemovedServerName(oldName);

		// restore the default server name
		if (curDefaultServerName != null
				&& !curDefaultServerName.equals(name))
			config.setDefaultServerName(curDefaultServerName);
	}
}
