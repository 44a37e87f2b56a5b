/*
 * Undoable command that removes a path from the test environment shared library. It remembers the
 * index the configuration reports for the removal and reinserts the path at that index on undo.
 */
package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;

/**
 * Editor command to remove an shared lib entry.
 */
public class RemoveSharedLibEntryCommand extends ConfigurationCommand {
	protected String path;

	/**
	 * Stays -1 until execute runs; undo passes it straight to the add call, so an undo before
	 * execute makes the same call as AddSharedLibEntryCommand.execute.
	 */
	private int removedIndex = -1;

	public RemoveSharedLibEntryCommand(WPServerConfiguration config, String path) {
		super(config, Messages.RemoveSharedLibEntryCommand_0);
		this.path = path;
	}

	public void execute() {
		removedIndex = config.removeTestEnvironmentSharedLibEntry(path);
	}

	public String getDescription() {
		return  WPSDebugPlugin.getResourceStr("L-RemoveSharedLibEntryCommandDescription");
	}

	public String getLabel() {
		return  WPSDebugPlugin.getResourceStr("L-RemoveSharedLibEntryCommandLabel");
	}

	public void undo() {
		config.addTestEnvironmentSharedLibEntry(removedIndex, path);
	}
}
