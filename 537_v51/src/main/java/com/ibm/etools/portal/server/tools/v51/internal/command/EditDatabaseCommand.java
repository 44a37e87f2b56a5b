/*
 * Swaps the database settings at a level and index for new ones. It keeps the settings that
 * editDatabase returns so undo can write them back at the same level and index.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for editing an existing database.
 */
public class EditDatabaseCommand extends ConfigurationCommand {
	protected int levelKey;
	protected int index;
	/**
	 * Set only by execute, so an undo before execute passes null to the configuration.
	 */
	protected DatabaseInfo oldDatabaseInfo;
	protected DatabaseInfo databaseInfo;

	public EditDatabaseCommand(WASServerConfiguration configuration,
			int curLevelKey, int index, DatabaseInfo curDatabaseInfo) {
		super(configuration, WebSphereCorePlugin
				.getResourceStr("L-EditDatabaseCommandLabel"));
		this.levelKey = curLevelKey;
		this.index = index;
		this.databaseInfo = curDatabaseInfo;
	}

	public void execute() {
		oldDatabaseInfo = config.editDatabase(levelKey, index, databaseInfo);
	}

	public void undo() {
		config.editDatabase(levelKey, index, oldDatabaseInfo);
	}
}
