/*
 * Undoable command that adds a database entry to a server configuration and removes it again by
 * the position the configuration returned.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.DatabaseInfo;

public class AddDatabaseCommand extends ConfigurationCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected DatabaseInfo databaseInfo;

	/**
	 * Set by execute from the result of addDatabase; it is -1 until then.
	 */
	protected int index = -1;
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param databaseInfo com.ibm.etools.websphere.tools.util.DatabaseInfo
	 */
	public AddDatabaseCommand(ServerConfiguration config, DatabaseInfo databaseInfo) {
		super(config);
		this.databaseInfo = databaseInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// The configuration chooses where the database goes; the command only records the index it
		// reports.
		index = config.addDatabase(databaseInfo);
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddDatabaseCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddDatabaseCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		// Removes by position, so entries added after this one must be undone first, or a
		// different database may sit at this index.
		config.removeDatabase(index);
	}
}
