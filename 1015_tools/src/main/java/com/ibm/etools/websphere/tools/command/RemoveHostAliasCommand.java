/*
 * Command that removes the host alias at an index. execute saves the alias object before removing
 * it, and undo adds that object back.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.config.applicationserver.HostAlias;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Removes an alias for a host.
 */
public class RemoveHostAliasCommand extends ConfigurationCommand {
	protected int hostAliasIndex;
	protected HostAlias hostAlias;

	public RemoveHostAliasCommand(ServerConfiguration config, int index) {
		super(config);
		this.hostAliasIndex = index;
	}

	public boolean execute() {
		// Fetched before removeHostAlias runs, while the index still refers to it.
		hostAlias = config.getHostAlias(hostAliasIndex);
		config.removeHostAlias(hostAliasIndex);

		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveHostAliasCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveHostAliasCommandDescription");
	}

	public void undo() {
		// addHostAlias returns the alias's new position. Storing it keeps hostAliasIndex pointing
		// at the restored alias if execute runs again.
		hostAliasIndex = config.addHostAlias(hostAlias);
	}
}
