/*
 * Replaces the host alias at a position with new settings. execute keeps the alias info that the
 * configuration returns, and undo writes it back at the same position.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for editing an existing host alias.
 */
public class EditHostAliasCommand extends ConfigurationCommand {
	protected int index;
	/**
	 * Filled by execute; an undo before execute would pass null.
	 */
	protected HostAliasInfo oldHostAliasInfo;
	protected HostAliasInfo hostAliasInfo;

	public EditHostAliasCommand(WASServerConfiguration configuration,
			int index, HostAliasInfo curHostAliasInfo) {
		super(configuration, WebSphereCorePlugin
				.getResourceStr("L-EditHostAliasCommandLabel"));
		this.index = index;
		this.hostAliasInfo = curHostAliasInfo;
	}

	public void execute() {
		oldHostAliasInfo = config.editHostAlias(index, hostAliasInfo);
	}

	public void undo() {
		config.editHostAlias(index, oldHostAliasInfo);
	}
}
