/*
 * Removes the resource adapter at a given index for a configuration level as an undoable command.
 * execute keeps the adapter object before the configuration removes it, and undo adds that object
 * back for the same level.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * This removes a J2C Resource Adapter entry.
 */
public class RemoveJ2CResourceAdapterCommand extends ConfigurationCommand {

	protected int index;
	protected J2CResourceAdapter adapter;
	protected int WASLevelKey;
	
	public RemoveJ2CResourceAdapterCommand(WASServerConfiguration config, int index, int WASLevelKey){
		super(config, WebSpherePluginV51.getResourceStr("L-RemoveJ2CResourceAdapter"));
		this.index = index;
		this.WASLevelKey = WASLevelKey;
	}
	public void execute() {
		adapter = config.getConfigModel().getJ2CResourceAdapter(WASLevelKey, index);
		config.removeJ2CResourceAdapter(WASLevelKey, index);
	}
	public void undo() {
		// The index returned by the add call replaces the stored one, so a later execute removes
		// the adapter from wherever it was reinserted.
		index = config.addJ2CResourceAdapter(WASLevelKey, adapter);
	}
}
