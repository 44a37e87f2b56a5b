/*
 * Undoable command that adds one resource property to a given data source at a given level. On
 * undo it removes the property at the recorded index from that same data source and level.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddResourcePropertyCommand extends ConfigurationCommand {
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected DataSource dataSource;
	/**
	 * Starts at -1 and is replaced by the value addResourceProperty returns. Undo must run after
	 * execute to use it.
	 */
	protected int index = -1;
	protected int levelKey;

	public AddResourcePropertyCommand(WASServerConfiguration config, int curLevelKey, DataSource curDataSource, ResourcePropertyInfo curResourcePropertyInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddResourcePropertyCommandLabel")); //$NON-NLS-1$
		dataSource = curDataSource;
		resourcePropertyInfo = curResourcePropertyInfo;
		levelKey = curLevelKey;
	}

	public void execute() {
		index = config.addResourceProperty(levelKey, dataSource, resourcePropertyInfo);
	}

	public void undo() {
		config.removeResourceProperty(levelKey, dataSource, index);
	}
}
