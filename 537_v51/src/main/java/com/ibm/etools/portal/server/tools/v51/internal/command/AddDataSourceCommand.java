/*
 * Undoable command that adds a data source under a JDBC provider at a given level of the server
 * configuration. It remembers what addDataSource returns so that undo can remove that exact entry.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddDataSourceCommand extends ConfigurationCommand {
	protected int levelKey;
	protected DataSourceInfo dataSourceInfo;
	protected JDBCProvider jdbcDriver;
	/**
	 * Stays -1 until execute runs. Undo passes it back to removeDataSource, so execute must come
	 * first.
	 */
	protected int index = -1;

	public AddDataSourceCommand(WASServerConfiguration config, int curLevelKey, JDBCProvider curJdbcDriver, DataSourceInfo curDataSourceInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddDataSourceCommandLabel")); //$NON-NLS-1$
		jdbcDriver = curJdbcDriver;
		dataSourceInfo = curDataSourceInfo;
		levelKey = curLevelKey;
	}

	public void execute() {
		index = config.addDataSource(levelKey, jdbcDriver, dataSourceInfo);
	}

	public void undo() {
		config.removeDataSource(levelKey, jdbcDriver, index);
	}
}
