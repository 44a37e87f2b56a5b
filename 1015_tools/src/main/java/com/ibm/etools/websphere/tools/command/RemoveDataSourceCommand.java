/*
 * Command that removes the data source at an index under a JDBC driver and, on undo, reinserts it
 * at that index. If the removed data source was the default, undo makes the reinserted one the
 * default again.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.DataSource;
import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.util.Vector;

/** 
 * Removes data sources from a JDBC driver.
 */
public class RemoveDataSourceCommand extends ConfigurationCommand {
	protected int index;
	protected JDBCDriver jdbcDriver;
	protected DataSource dataSource;
	protected boolean isDefaultDatasource = false;

	public RemoveDataSourceCommand(ServerConfiguration config, int index, JDBCDriver jdbcDriver) {
		super(config);
		this.index = index;
		this.jdbcDriver = jdbcDriver;
	}

	public boolean execute() {
		// The data source is fetched before the removal, while the index still points at it; undo
		// needs this object to reinsert.
		dataSource = config.getDataSource(index, jdbcDriver);
		// removeDataSource's boolean result is kept as the flag that tells undo whether to restore
		// the default setting.
		isDefaultDatasource = config.removeDataSource(index, jdbcDriver);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveDataSourceCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveDataSourceCommandDescription");
	}

	public void undo() {
		config.addDataSource(index, jdbcDriver, dataSource);
		if (isDefaultDatasource) {
			DataSource d = config.getDataSource(index, jdbcDriver);
			if (d != null) {
				// Restore the default data source, using its 1-based position in the data source list
				Vector v = WASConfigurationModifier.getDataSourceList(config.getDomain());
				// indexOf returns -1 when d is absent, giving idx 0, and the default is then not
				// set. For example, d at list position 2 gives idx 3, the 1-based position passed
				// to setDefaultDataSource.
				int idx = v.indexOf(d) + 1;
				if (idx > 0 && idx <= v.size()) {
					config.setDefaultDataSource(d, idx);
				}
			}
		}
	}
}
