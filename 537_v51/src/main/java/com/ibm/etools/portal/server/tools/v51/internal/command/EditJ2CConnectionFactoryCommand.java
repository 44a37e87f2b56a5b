/*
 * Edits a J2C connection factory of a resource adapter in place and can revert it. execute looks
 * the factory up in the configuration model by adapter and index and snapshots it into a
 * ConnectionFactoryInfo. It then copies the new info onto the factory and notifies the
 * configuration for the given level. undo copies the snapshot back onto the factory found at the
 * same position and notifies again.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.ConnectionFactoryInfo;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

/**
 * Command for editing a J2C connection factory of a resource adapter.
 */ 
public class EditJ2CConnectionFactoryCommand extends ConfigurationCommand {
	protected int index;
	protected J2CResourceAdapter adapter;
	protected ConnectionFactoryInfo info;
	protected ConnectionFactoryInfo oldInfo;
	protected WASConfigurationModel wasModel;
	protected int level;

	public EditJ2CConnectionFactoryCommand(WASServerConfiguration configuration,
			int level, J2CResourceAdapter adapter, int index, ConnectionFactoryInfo info) {
		super(configuration, WebSpherePluginV51
				.getResourceStr("L-ModifyJ2CConnectionFactory"));
		this.adapter = adapter;
		this.index = index;
		this.info = info;
		wasModel = configuration.getConfigModel();
		this.level = level;
	}

	public void execute() {
		J2CConnectionFactory factory = wasModel.getJ2CConnectionFactory(adapter, index);
		// The snapshot must be taken before copyInto; otherwise undo would restore the new values.
		oldInfo = new ConnectionFactoryInfo(factory);
		info.copyInto(factory);
		config.fireEditJ2CConnectionFactory(level, factory);
		
	}

	public void undo() {
		J2CConnectionFactory factory = wasModel.getJ2CConnectionFactory(adapter, index);
		oldInfo.copyInto(factory);
		config.fireEditJ2CConnectionFactory(level, factory);
	}
}
