/*
 * Replaces the classpath entry at a given position with a new path, and undo restores the old one.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command to edit a classpath entry in the server.
 */
public class EditClasspathEntryCommand extends ConfigurationCommand {
	protected String path, oldPath;
	protected int index;

	public EditClasspathEntryCommand(WASServerConfiguration config, int index,
			String curPaths) {
		super(config, WebSphereCorePlugin
				.getResourceStr("L-EditClasspathEntryCommandLabel"));
		path = curPaths;
		this.index = index;
	}

	public void execute() {
		try {
			// Any exception here is swallowed, such as a bad index; if this lookup fails, oldPath
			// stays null.
			oldPath = (String) config.getClasspathEntries().get(index);
			config.removeClasspathEntry(oldPath);
			// Re-adding at the same index keeps the entry in its original position.
			config.addClasspathEntry(index, path);
		} catch (Exception e) {
		}
	}

	public void undo() {
		config.removeClasspathEntry(path);
		config.addClasspathEntry(index, oldPath);
	}
}
