/*
 * Removes one data source, identified by its index under a JDBC provider at a given level, and can
 * put it back. execute captures the data source object and whether the model marks it as used in
 * CMP, removes it, and keeps the flag the removal returns. undo re-adds the same object at the
 * same index with that CMP setting. When the saved flag is set, undo also makes the re-added data
 * source's name the default data source JNDI name again.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import java.util.Vector;

/**
 * This command is used to remove a data source from the WebSphere configuration.
 * 
 */
public class RemoveDataSourceCommand extends ConfigurationCommand {
    protected int levelKey;
    protected int index;
    protected JDBCProvider jdbcDriver;
    protected DataSource dataSource;
    protected boolean isUseInCmp;

    protected boolean isDefaultDatasource = false;

    /**
     * RemoveDataSourceCommand constructor.
     * 
     * @param config
     * @param curLevelKey
     * @param index
     * @param curJdbcDriver
     */
    public RemoveDataSourceCommand(WASServerConfiguration config, int curLevelKey, int index, JDBCProvider curJdbcDriver) {
        super(config, WebSphereCorePlugin.getResourceStr("L-RemoveDataSourceCommandDescription"));
        this.index = index;

        jdbcDriver = curJdbcDriver;
        levelKey = curLevelKey;
    }

    @Override
    public void execute() {
        dataSource = config.getDataSource(index, jdbcDriver);
        // Read while the data source is still in place, so undo can restore its CMP setting.
        isUseInCmp = config.getConfigModel().getDataSourceIsUseInCmp(levelKey, dataSource);
        // The result of the removal decides whether undo also resets the default JNDI name.
        isDefaultDatasource = config.removeDataSource(levelKey, jdbcDriver, index);
    }

    @Override
    public void undo() {
        config.addDataSource(levelKey, index, jdbcDriver, dataSource, isUseInCmp);

        if (isDefaultDatasource) {
            DataSource curDataSource = config.getDataSource(index, jdbcDriver);
            if (curDataSource != null) {
                Vector dataSourceLst = config.getConfigModel().getDataSourceList(levelKey);
                // indexOf returns -1 when the data source is absent, so adding 1 turns "found"
                // into a positive value; for example, position 0 gives 1, which passes the range
                // check.
                int curDefaultDataSourceIndex = dataSourceLst.indexOf(curDataSource) + 1;
                if (curDefaultDataSourceIndex > 0 && curDefaultDataSourceIndex <= dataSourceLst.size())
                    config.setDefaultDataSourceJndiName(curDataSource.getName());
            }
        }
    }

}
