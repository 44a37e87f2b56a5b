/*
 * Undoable editor command that adds one path to the test environment shared library of a server
 * configuration. On undo it removes that same path again, matched by value rather than by
 * position.
 */
package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;

/**
 * Editor command to add an shared lib entry.
 */
public class AddSharedLibEntryCommand extends ConfigurationCommand {
	protected String path;

	public AddSharedLibEntryCommand(WPServerConfiguration config,
			String curPath) {
		super(config, Messages.AddSharedLibEntryCommand_0);
		this.path = curPath;
	}

	public void execute() {
		// Passes -1 as the index argument, so the position where the path lands is decided inside
		// the configuration.
		config.addTestEnvironmentSharedLibEntry(-1, this.path);
	}

	public String getDescription() {
		return WPSDebugPlugin
				.getResourceStr("L-AddSharedLibEntryCommandDescription");
	}

	public String getLabel() {
		return WPSDebugPlugin.getResourceStr("L-AddSharedLibEntryCommandLabel");
	}

	public void undo() {
		config.removeTestEnvironmentSharedLibEntry(this.path);
	}
}
