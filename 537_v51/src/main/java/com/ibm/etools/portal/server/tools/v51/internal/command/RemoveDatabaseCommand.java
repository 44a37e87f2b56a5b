/*
 * Removes a JDBC provider at a given level and index together with all its data sources, and can
 * restore them. execute removes the data sources one by one through RemoveDataSourceCommand
 * instances, from the last index down to 0, keeps each command for undo, and then removes the
 * provider. undo adds the saved provider back, takes the index it is given, and undoes the data
 * source commands in the same order they ran.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * This command is used to remove JDBC provider from the WebSphere configuration.
 * 
 */
public class RemoveDatabaseCommand extends ConfigurationCommand {
    protected int levelKey;
    protected int index;
    protected JDBCProvider jdbcProvider;
    protected List subCommands;

    /**
     * RemoveDatabaseCommand constructor.
     * 
     * @param config
     * @param curLevelKey
     * @param curIndex
     */
    public RemoveDatabaseCommand(WASServerConfiguration config, int curLevelKey, int curIndex) {
        super(config, WebSphereCorePlugin.getResourceStr("L-RemoveDatabaseCommandDescription"));
        this.levelKey = curLevelKey;
        this.index = curIndex;
    }

    public void execute() {
        jdbcProvider = config.getJDBCProvider(levelKey, index);
        // A fresh list is built on each run, so undo only reverses the removals of the latest
        // execute.
        subCommands = new ArrayList();
        // remove Data Sources
        int num = config.getDataSourceList(jdbcProvider).size();
        // Removing from the highest index down leaves the lower indexes pointing at the same
        // entries; for example, with three data sources, indexes 2, 1 and 0 are removed in turn.
        for (int i = num - 1; i >= 0; i--) {
            RemoveDataSourceCommand command = new RemoveDataSourceCommand(config, levelKey, i, jdbcProvider);
            command.execute();
            subCommands.add(command);
        }
        // The provider is fetched again once its data sources are gone, and this reference is the
        // one undo re-adds.
        jdbcProvider = config.getJDBCProvider(levelKey, index);
        // remove provider
        config.removeDatabase(levelKey, index);
    }

    public void undo() {
        // The provider may be placed at another position, so index takes the value addDatabase
        // returns.
        index = config.addDatabase(levelKey, jdbcProvider);
        // undo Data Sources
        IUndoableOperation command;
        // The data source commands are undone in list order, starting with the highest original
        // index.
        for (Iterator iterator = subCommands.iterator(); iterator.hasNext();) {
            command = (IUndoableOperation) iterator.next();
            try {
                command.undo(null, null);
            } catch (ExecutionException e) {
            }
        }
    }

}
