/*
 * Undoable command that adds a J2C resource adapter at a given level. It calls the configuration
 * model directly rather than the server configuration, and keeps the returned index for undo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

public class AddJ2CResourceAdapterCommand extends ConfigurationCommand {
	protected J2CResourceAdapter adapter;
	protected int WASLevelKey;
	protected WASConfigurationModel wasModel;
	protected int index = -1;

	public AddJ2CResourceAdapterCommand(WASServerConfiguration config, J2CResourceAdapter adapter, int levelKey) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddJ2CResourceAdapter")); //$NON-NLS-1$
		this.adapter = adapter;
		// The model reference is taken once here. Execute and undo both use this stored reference
		// rather than asking config again.
		this.wasModel = config.getConfigModel();
		WASLevelKey = levelKey;
	}

	public void execute() {
		index = wasModel.addJ2CResourceAdapter(WASLevelKey, adapter);
	}

	public void undo() {
		wasModel.removeJ2CResourceAdapter(WASLevelKey, index);
	}
}
