/*
 * Undoable command that adds a host alias to the server configuration and, on undo, removes it by
 * the index that addHostAlias returned.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddHostAliasCommand extends ConfigurationCommand {
	protected HostAliasInfo hostAliasInfo;
	/**
	 * Set only by execute. Until then it holds -1.
	 */
	protected int hostAliasIndex = -1;

	public AddHostAliasCommand(WASServerConfiguration config, HostAliasInfo curHostAliasInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddHostAliasCommandLabel")); //$NON-NLS-1$
		hostAliasInfo = curHostAliasInfo;
	}

	public void execute() {
		hostAliasIndex = config.addHostAlias(hostAliasInfo);
	}

	public void undo() {
		config.removeHostAlias(hostAliasIndex);
	}
}
