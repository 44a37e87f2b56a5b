/*
 * Replaces the data source at a level and index under a JDBC provider with new settings and can
 * restore the earlier ones. execute keeps whatever editDataSource returns as the previous
 * settings. undo writes those back through the same call, so undo needs execute to have run.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class EditDataSourceCommand extends ConfigurationCommand {
	protected int index;
	protected int levelKey;
	protected JDBCProvider jdbcDriver;
	/**
	 * Null until execute runs.
	 */
	protected DataSourceInfo oldDataSourceInfo;
	protected DataSourceInfo dataSourceInfo;

	public EditDataSourceCommand(WASServerConfiguration configuration,
			int curLevelKey, int index, JDBCProvider curJDBCProvider,
			DataSourceInfo curDataSourceInfo) {
		super(configuration, WebSphereCorePlugin
				.getResourceStr("L-EditDataSourceCommandLabel"));
		this.levelKey = curLevelKey;
		this.index = index;
		this.jdbcDriver = curJDBCProvider;
		this.dataSourceInfo = curDataSourceInfo;
	}

	public void execute() {
		oldDataSourceInfo = config.editDataSource(levelKey, index, jdbcDriver,
				dataSourceInfo);
	}

	public void undo() {
		config.editDataSource(levelKey, index, jdbcDriver, oldDataSourceInfo);
	}
}
