/*
 * Removes the WAS 4.0 data source at an index under a JDBC provider as an undoable command.
 * execute keeps the data source and whether the removal reported it as the default. undo reinserts
 * it at the same index. If it had been the default, undo makes its name the default JNDI name
 * again, but only after confirming the reinserted object is in the level's data source list.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import java.util.Vector;

/**
 * This command removes a datasource entry.
 */
public class RemoveWAS40DataSourceCommand extends ConfigurationCommand {

	protected int levelKey;
	protected int index;
	protected JDBCProvider jdbcDriver;
	protected WAS40DataSource dataSource;
	protected boolean isDefaultDatasource = false;

	public RemoveWAS40DataSourceCommand(WASServerConfiguration config, int curLevelKey, int index, JDBCProvider curJdbcDriver) {
		super(config, WebSphereCorePlugin.getResourceStr("L-RemoveDataSourceCommandDescription"));
		levelKey = curLevelKey;
		this.index = index;
		jdbcDriver = curJdbcDriver;
	}

	public void execute() {
		dataSource = config.getWAS40DataSource(index, jdbcDriver);
		// The returned flag records whether the removed data source was the default, which undo
		// needs to restore that setting.
		isDefaultDatasource = config.removeWAS40DataSource(levelKey, jdbcDriver, index);
	}

	public void undo() {
		config.addWAS40DataSource(levelKey, index, jdbcDriver, dataSource);		
		if (isDefaultDatasource) {
			WAS40DataSource curDataSource = config.getWAS40DataSource(index, jdbcDriver);
			if (curDataSource != null) {
				Vector dataSourceLst = config.getConfigModel().getWAS40DataSourceList(levelKey);
				// Adding 1 turns the not-found result -1 into 0. Example: found at position 2
				// gives 3, which lies within 1 to size.
				int curDefaultDataSourceIndex = dataSourceLst.indexOf(curDataSource) + 1;
				// Passes only when the data source was found in the level's list, so the default
				// is not pointed at an object missing from it.
				if (curDefaultDataSourceIndex > 0 && curDefaultDataSourceIndex <= dataSourceLst.size()) {			
					config.setDefaultDataSourceJndiName(curDataSource.getName());
				}			
			}		
		}
	}
}
