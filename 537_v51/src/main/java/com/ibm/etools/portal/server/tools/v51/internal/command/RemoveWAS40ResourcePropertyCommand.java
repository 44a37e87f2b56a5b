/*
 * Removes the resource property at an index from a WAS 4.0 data source as an undoable command. It
 * saves the property first, and undo reinserts it at the same index for the same level.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command removes the resource properties for a DataSource object.
 */
public class RemoveWAS40ResourcePropertyCommand extends ConfigurationCommand {

	protected int index;
	protected WAS40DataSource dataSource;
	protected J2EEResourceProperty resourceProperty;
	protected int levelKey;

	public RemoveWAS40ResourcePropertyCommand(WASServerConfiguration config, int curLevelKey, int index, WAS40DataSource curDataSource) {
		super(config, WebSphereCorePlugin.getResourceStr("L-RemoveResourcePropertyCommandDescription"));
		this.index = index;
		dataSource = curDataSource;
		levelKey = curLevelKey;
	}

	public void execute() {
		// Saved before removal; afterwards the index would point at the next property or past the
		// end.
		resourceProperty = config.getResourceProperty(dataSource, index);
		config.removeResourceProperty (levelKey, dataSource, index);
	}

	public void undo() {
		// Same index as removal, restoring the original order of properties.
		config.addResourceProperty(levelKey, index, dataSource, resourceProperty);
	}
}
