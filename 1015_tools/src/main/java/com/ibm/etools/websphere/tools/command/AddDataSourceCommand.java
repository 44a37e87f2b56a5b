/*
 * Undoable command that adds a data source under a JDBC driver to a server configuration. It
 * remembers the position the configuration reports so that undo can remove that data source.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.DataSourceInfo;

public class AddDataSourceCommand extends ConfigurationCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected DataSourceInfo dataSourceInfo;
	protected JDBCDriver jdbcDriver;
	/**
	 * Position returned by addDataSource; it stays -1 until execute runs, and an undo before
	 * execute passes -1 on.
	 */
	protected int index = -1;
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param jdbcDriver com.ibm.ejs.models.base.resources.JDBCDriver
	 * @param dataSourceInfo com.ibm.etools.websphere.tools.util.DataSourceInfo
	 */
	public AddDataSourceCommand(ServerConfiguration config, JDBCDriver jdbcDriver, DataSourceInfo dataSourceInfo) {
		super(config);
		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// The recorded index only points at this data source on undo if later changes to the same
		// data sources are undone first.
		index = config.addDataSource(jdbcDriver, dataSourceInfo);
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddDataSourceCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		// The index is paired with the same driver that execute used.
		config.removeDataSource(index, jdbcDriver);
	}
}
