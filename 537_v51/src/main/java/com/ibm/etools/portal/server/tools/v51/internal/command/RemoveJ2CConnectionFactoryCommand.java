/*
 * Removes the connection factory at a given index under a resource adapter as an undoable
 * configuration command. execute first reads the factory from the configuration model, then asks
 * the server configuration to delete it. undo puts that same object back at the same level and
 * index.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

/**
 * This removes a J2C Connection Factory entry.
 */
public class RemoveJ2CConnectionFactoryCommand extends ConfigurationCommand {

	protected int index;
	protected J2CResourceAdapter adapter;
	protected J2CConnectionFactory factory;
	protected WASConfigurationModel model;
	protected int level;
	
	public RemoveJ2CConnectionFactoryCommand(WASServerConfiguration config, int level, int index, J2CResourceAdapter adapter){
		super(config, WebSpherePluginV51.getResourceStr("L-RemoveJ2CConnectionFactory"));
		this.index = index;
		this.adapter =adapter;
		model = config.getConfigModel();
		this.level = level;
	}
	public void execute() {
		// Read the factory before the removal call so undo has the object to reinsert; factory
		// stays null until execute has run once.
		factory = model.getJ2CConnectionFactory(adapter, index);
		config.removeJ2CConnectionFactory(level, adapter, index);
	}
	public void undo() {
		config.addJ2CConnectionFactory(level, index, adapter, factory);
	}
}
