/*
 * Removes the resource property at a given index from a data source as an undoable command.
 * execute saves the property object, then removes it for the given level. undo reinserts that
 * object at the original index on the same data source.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * This command removes the resource properties for a DataSource object.
 */
public class RemoveResourcePropertyCommand extends ConfigurationCommand {

	protected int index;
	protected DataSource dataSource;
	protected J2EEResourceProperty resourceProperty;
	protected int levelKey;

	public RemoveResourcePropertyCommand(WASServerConfiguration config, int curLevelKey, int index, DataSource curDataSource) {
		super(config, WebSphereCorePlugin.getResourceStr("L-RemoveResourcePropertyCommandDescription"));
		this.index = index;
		dataSource = curDataSource;
		levelKey = curLevelKey;
	}

	public void execute() {
		// Fetch first, because after removeResourceProperty the index no longer refers to this
		// property.
		resourceProperty = config.getResourceProperty(dataSource, index);
		config.removeResourceProperty (levelKey, dataSource, index);
	}

	public void undo() {
		// Reuses the constructor index, so undo restores the property to its former slot.
		config.addResourceProperty(levelKey, index, dataSource, resourceProperty);
	}
}
