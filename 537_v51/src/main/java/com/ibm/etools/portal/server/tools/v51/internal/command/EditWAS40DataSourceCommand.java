package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * A command to edit a data source.
 */
public class EditWAS40DataSourceCommand extends ConfigurationCommand {
	protected int					index;
	protected JDBCProvider			jdbcDriver;
	protected WAS40DataSourceInfo	oldDataSourceInfo;
	protected WAS40DataSourceInfo	dataSourceInfo;
	protected int					levelKey;

	/**
	 * EditWAS40DataSourceCommand constructor.
	 * 
	 * @param configuration WASServerConfiguration
	 * @param curLevelKey int
	 * @param index int
	 * @param curJDBCProvider JDBCProvider
	 * @param curDataSourceInfo WAS40DataSourceInfo
	 */
	public EditWAS40DataSourceCommand(WASServerConfiguration configuration, int curLevelKey, int index, JDBCProvider curJDBCProvider, WAS40DataSourceInfo curDataSourceInfo) {
		super(configuration, WebSphereCorePlugin.getResourceStr("L-EditDataSourceCommandLabel"));
		this.index = index;
		jdbcDriver = curJDBCProvider;
		// The info is kept by reference, not copied, so the caller should not change it after
		// building the command.
		dataSourceInfo = curDataSourceInfo;
		levelKey = curLevelKey;
	}

	/**
	 * executes this command.
	 */
	public void execute() {
		// The returned previous info is what undo writes back. Undo therefore needs execute to
		// have run first.
		oldDataSourceInfo = config.editWAS40DataSource(levelKey, index, jdbcDriver, dataSourceInfo);
	}

	/**
	 * undoes this command.
	 */
	public void undo() {
		// Undo addresses the same provider, level and index, which must still refer to this data
		// source.
		config.editWAS40DataSource(levelKey, index, jdbcDriver, oldDataSourceInfo);
	}

}
