/*
 * Undoable command that adds a J2C connection factory under a resource adapter at a given level.
 * Execute records the index the configuration returns, and undo removes the entry at that index
 * under the same adapter and level.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

public class AddJ2CConnectionFactoryCommand extends ConfigurationCommand {
	protected J2CResourceAdapter adapter;
	protected J2CConnectionFactory factory;
	/**
	 * Holds -1 until execute stores the returned index.
	 */
	protected int index = -1;
	protected int level;

	public AddJ2CConnectionFactoryCommand(WASServerConfiguration config, int level, J2CResourceAdapter adapter, J2CConnectionFactory factory) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddJ2CConnectionFactory")); //$NON-NLS-1$
		this.adapter = adapter;
		this.factory = factory;
		this.level = level;
	}

	public void execute() {
		index = config.addJ2CConnectionFactory(level, adapter, factory);
	}

	public void undo() {
		config.removeJ2CConnectionFactory(level, adapter, index);
	}

}
