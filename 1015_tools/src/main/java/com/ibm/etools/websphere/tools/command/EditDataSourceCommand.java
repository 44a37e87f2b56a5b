/*
 * Undoable command that replaces the data source at an index under a JDBC driver. Execute keeps
 * the old value that editDataSource returns, and undo writes it back at the same index and driver.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.DataSourceInfo;

public class EditDataSourceCommand extends ConfigurationCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Position within the driver's data sources, fixed at construction and used by both execute
	 * and undo.
	 */
	protected int index;
	protected JDBCDriver jdbcDriver;
	/**
	 * Null until execute runs, so an undo before execute passes null to editDataSource.
	 */
	protected DataSourceInfo oldDataSourceInfo;
	protected DataSourceInfo dataSourceInfo;
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param index int
	 * @param jdbcDriver com.ibm.ejs.models.base.resources.JDBCDriver
	 * @param dataSourceInfo com.ibm.etools.websphere.tools.util.DataSourceInfo
	 */
	public EditDataSourceCommand(ServerConfiguration config, int index, JDBCDriver jdbcDriver, DataSourceInfo dataSourceInfo) {
		super(config);
		this.index = index;
		this.jdbcDriver = jdbcDriver;
		this.dataSourceInfo = dataSourceInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// The old value is taken from the configuration at edit time, not when the command was
		// built.
		oldDataSourceInfo = config.editDataSource(index, jdbcDriver, dataSourceInfo);
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditDataSourceCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditDataSourceCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		// Restores at the same index under the same driver, so the list must be in the state
		// execute left it.
		config.editDataSource(index, jdbcDriver, oldDataSourceInfo);
	}
}
