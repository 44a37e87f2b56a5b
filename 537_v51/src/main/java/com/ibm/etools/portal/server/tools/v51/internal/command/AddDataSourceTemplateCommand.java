/*
 * Undoable command that adds a data source under a JDBC provider and then attaches a list of
 * resource properties to it. Execute adds the data source, looks it up again by the returned index
 * and adds each property at the same level. Undo removes the data source by that index.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddDataSourceTemplateCommand extends ConfigurationCommand {
	protected int levelKey;
	protected DataSourceInfo dataSourceInfo;
	protected ResourcePropertyInfo[] resourcePropertyInfo;
	protected JDBCProvider jdbcDriver;
	protected int index = -1;

	public AddDataSourceTemplateCommand(WASServerConfiguration config, int curLevelKey, JDBCProvider curJdbcDriver, DataSourceInfo curDataSourceInfo, ResourcePropertyInfo[] resourcePropertyInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddDataSourceCommandLabel")); //$NON-NLS-1$
		jdbcDriver = curJdbcDriver;
		dataSourceInfo = curDataSourceInfo;
		levelKey = curLevelKey;
		this.resourcePropertyInfo = resourcePropertyInfo;
	}

	public void execute() {
		index = config.addDataSource(levelKey, jdbcDriver, dataSourceInfo);
		// Must follow addDataSource, because the lookup uses the index that call just returned.
		DataSource ds = config.getDataSource(index,jdbcDriver);
		// A null or empty array adds nothing. With three entries, addResourceProperty runs three
		// times with the same levelKey and ds.
		if(resourcePropertyInfo!=null){
			int size = resourcePropertyInfo.length;
			for(int i=0;i<size;++i){
				config.addResourceProperty(levelKey,ds,resourcePropertyInfo[i]);
			}
		}
		
	}

	public void undo() {
		config.removeDataSource(levelKey, jdbcDriver, index);
	}
}
