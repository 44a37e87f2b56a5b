/*
 * Command that removes the HTTP transport at an index from the server configuration. execute saves
 * the transport object before removal, and undo re-adds it.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.config.applicationserver.HTTPTransport;
import com.ibm.ejs.models.base.config.applicationserver.HostAlias;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Removes an HTTP transport.
 */
public class RemoveHttpTransportCommand extends ConfigurationCommand {
	protected int index;
	protected HTTPTransport httpTransport;
	protected int hostAliasIndex;
	protected HostAlias hostAlias;

	public RemoveHttpTransportCommand(ServerConfiguration config, int index) {
		super(config);
		this.index = index;
	}

	public boolean execute() {
		// The transport must be read before the removal, because afterwards the same index refers
		// to a different transport or to none.
		httpTransport = config.getHttpTransport(index);
		config.removeHttpTransport(index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveHttpTransportCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveHttpTransportCommandDescription");
	}

	public void undo() {
		// The returned position replaces index, so repeating execute after undo removes the
		// restored transport rather than whatever now sits at the old slot.
		index = config.addHttpTransport(httpTransport);
	}
}
