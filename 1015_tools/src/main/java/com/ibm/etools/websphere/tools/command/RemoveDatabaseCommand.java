/*
 * Command that removes the database at an index from the server configuration. Before removing it,
 * execute saves the JDBC driver and its installed resource provider. undo adds both back.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.ejs.models.base.resources.ResourceProviderRef;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Removes a database.
 */
public class RemoveDatabaseCommand extends ConfigurationCommand {
	protected int index;
	protected JDBCDriver jdbcDriver;
	protected ResourceProviderRef installedResourceProvider;

	public RemoveDatabaseCommand(ServerConfiguration config, int index) {
		super(config);
		this.index = index;
	}

	public boolean execute() {
		jdbcDriver = config.getJDBCDriver(index);
		// The provider is read through the driver before removeDatabase runs, so it is captured
		// while still linked.
		installedResourceProvider = config.getInstalledResourceProvider(jdbcDriver);
		config.removeDatabase(index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveDatabaseCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveDatabaseCommandDescription");
	}

	public void undo() {
		// The restored database may land at a different position, so index is updated to it; a
		// later execute then removes the re-added database.
		index = config.addDatabase(jdbcDriver, installedResourceProvider);
	}
}
