/*
 * Undoable command that adds a data source described by WAS40DataSourceInfo under a JDBC provider
 * at a given level. It pairs addWAS40DataSource with removeWAS40DataSource, using the index the
 * first call returns.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddWAS40DataSourceCommand extends ConfigurationCommand {
	protected WAS40DataSourceInfo dataSourceInfo;
	protected JDBCProvider jdbcDriver;
	/**
	 * Remains -1 until execute assigns it. Undo passes it back with the same level and provider.
	 */
	protected int index = -1;
	protected int levelKey;

	public AddWAS40DataSourceCommand(WASServerConfiguration config, int curLevelKey, JDBCProvider curJdbcDriver, WAS40DataSourceInfo curDataSourceInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddDataSourceCommandLabel")); //$NON-NLS-1$
		jdbcDriver = curJdbcDriver;
		dataSourceInfo = curDataSourceInfo;
		levelKey = curLevelKey;
	}

	public void execute() {
		index = config.addWAS40DataSource(levelKey, jdbcDriver, dataSourceInfo);
	}

	public void undo() {
		config.removeWAS40DataSource(levelKey, jdbcDriver, index);
	}
}
