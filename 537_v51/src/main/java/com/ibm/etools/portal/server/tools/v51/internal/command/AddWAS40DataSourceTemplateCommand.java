/*
 * Undoable command that adds a data source described by WAS40DataSourceInfo under a JDBC provider
 * and then attaches resource properties to it. Execute adds the entry, fetches the WAS40DataSource
 * at the returned index and adds each property at the same level. Undo makes one
 * removeWAS40DataSource call with that index.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddWAS40DataSourceTemplateCommand extends ConfigurationCommand {
	protected WAS40DataSourceInfo dataSourceInfo;
	protected JDBCProvider jdbcDriver;
	protected ResourcePropertyInfo[] resourcePropertyInfo;
	protected int index = -1;
	protected int levelKey;

	public AddWAS40DataSourceTemplateCommand(WASServerConfiguration config, int curLevelKey, JDBCProvider curJdbcDriver, WAS40DataSourceInfo curDataSourceInfo, ResourcePropertyInfo[] resourcePropertyInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddDataSourceCommandLabel")); //$NON-NLS-1$
		jdbcDriver = curJdbcDriver;
		dataSourceInfo = curDataSourceInfo;
		levelKey = curLevelKey;
		this.resourcePropertyInfo = resourcePropertyInfo;
	}

	public void execute() {
		index = config.addWAS40DataSource(levelKey, jdbcDriver, dataSourceInfo);
		
		// Uses the index just returned, so it must follow the add call.
		WAS40DataSource ds = config.getWAS40DataSource(index,jdbcDriver);
		// A null or empty array adds nothing. With two entries, addResourceProperty is called
		// twice with the same levelKey and ds.
		if(resourcePropertyInfo!=null){
			int size = resourcePropertyInfo.length;
			for(int i=0;i<size;++i){
				config.addResourceProperty(levelKey,ds,resourcePropertyInfo[i]);
			}
		}
	}

	public void undo() {
		config.removeWAS40DataSource(levelKey, jdbcDriver, index);
	}
}
