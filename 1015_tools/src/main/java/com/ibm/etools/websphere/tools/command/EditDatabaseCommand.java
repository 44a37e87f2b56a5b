/*
 * Undoable command that replaces the database at a given index. It keeps the value editDatabase
 * returns so that undo can put it back at the same index.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.DatabaseInfo;

public class EditDatabaseCommand extends ConfigurationCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected int index;
	/**
	 * Filled by execute; it is null before that.
	 */
	protected DatabaseInfo oldDatabaseInfo;
	protected DatabaseInfo databaseInfo;

	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param index int
	 * @param databaseInfo com.ibm.etools.websphere.tools.util.DatabaseInfo
	 */
	public EditDatabaseCommand(ServerConfiguration config, int index, DatabaseInfo databaseInfo) {
		super(config);
		this.index = index;
		this.databaseInfo = databaseInfo;
	}
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() {
		// Captures whatever sat at the index when the edit ran, which is what undo restores.
		oldDatabaseInfo = config.editDatabase(index, databaseInfo);
		return true;
	}
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditDatabaseCommandDescription"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditDatabaseCommandLabel"); //$NON-NLS-1$
	}
	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		// Writes the saved value back by position, so any change that shifted the database list
		// must be undone first.
		config.editDatabase(index, oldDatabaseInfo);
	}
}
