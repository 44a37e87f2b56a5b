/*
 * Adds a path to the ws.ext.dirs system property of the server configuration, and undo removes
 * that same path again.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command to add a ws.ext.dirs entry to the server.
 */
public class AddWsExtDirsEntryCommand extends ConfigurationCommand {
	protected String path;

	public AddWsExtDirsEntryCommand(WASServerConfiguration config,
			String curPath) {
		super(config, WebSphereCorePlugin
				.getResourceStr("L-AddWsExtDirsEntryCommandLabel"));
		path = curPath;
	}

	public void execute() {
		// Undo does not reuse this position; it removes the entry by property name and path
		// instead.
		config.addSystemProperty(-1, "ws.ext.dirs", path);
	}

	public void undo() {
		config.removeSystemProperty("ws.ext.dirs", path);
	}
}
