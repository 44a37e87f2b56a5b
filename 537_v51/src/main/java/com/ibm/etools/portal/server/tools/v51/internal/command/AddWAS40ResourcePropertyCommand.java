/*
 * Adds one resource property to a version 4.0 data source through the shared server configuration
 * and can take it back out. execute stores the position that the configuration reports for the new
 * property. undo removes the property at that stored position, so undo relies on execute having
 * run first.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command to add resource property attribute to <code>WAS40DataSource</code>.
 */
public class AddWAS40ResourcePropertyCommand extends ConfigurationCommand {
	protected ResourcePropertyInfo resourcePropertyInfo;
	protected WAS40DataSource dataSource;
	/**
	 * Stays -1 until execute records where the property was placed.
	 */
	protected int index = -1;
	protected int levelKey;

	public AddWAS40ResourcePropertyCommand(WASServerConfiguration config,
			int curLevelKey, WAS40DataSource curDataSource,
			ResourcePropertyInfo curResourcePropertyInfo) {
		super(config, WebSphereCorePlugin
				.getResourceStr("L-AddResourcePropertyCommandLabel"));
		dataSource = curDataSource;
		resourcePropertyInfo = curResourcePropertyInfo;
		levelKey = curLevelKey;
	}

	public void execute() {
		index = config.addResourceProperty(levelKey, dataSource,
				resourcePropertyInfo);
	}

	public void undo() {
		config.removeResourceProperty(levelKey, dataSource, index);
	}
}
