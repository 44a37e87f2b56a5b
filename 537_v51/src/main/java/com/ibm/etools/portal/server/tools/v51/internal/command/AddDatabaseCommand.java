/*
 * Wraps adding a database entry at a given configuration level as an undoable command: execute
 * stores the position the configuration returns, and undo removes the entry at that position.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddDatabaseCommand extends ConfigurationCommand {
	protected int levelKey;
	protected DatabaseInfo databaseInfo;
	/**
	 * Stays -1 until execute stores the returned position.
	 */
	protected int index = -1;

	public AddDatabaseCommand(WASServerConfiguration config, int curLevelKey, DatabaseInfo curDatabaseInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddDatabaseCommandLabel")); //$NON-NLS-1$
		levelKey = curLevelKey;
		databaseInfo = curDatabaseInfo;
	}

	public void execute() {
		index = config.addDatabase(levelKey, databaseInfo);
	}

	public void undo() {
		// Removes by the index saved in execute, so execute must run first.
		config.removeDatabase(levelKey, index);
	}
}
