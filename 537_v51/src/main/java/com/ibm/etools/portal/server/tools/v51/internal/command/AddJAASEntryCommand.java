/*
 * Undoable command that adds a JAAS authentication data entry to the server configuration and
 * removes it on undo by the index that execute recorded.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

public class AddJAASEntryCommand extends ConfigurationCommand{
	protected JAASAuthData data;
	/**
	 * Stays -1 until execute runs, and undo relies on it.
	 */
	protected int index = -1;

	public AddJAASEntryCommand(WASServerConfiguration config, JAASAuthData newData) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddJAASEntry"));
		data = newData;
	}

	public void execute() {
		index = config.addJAASAuthDataEntry(data);
	}

	public void undo() {
		config.removeJAASAuthDataEntry(index);
	}
}
