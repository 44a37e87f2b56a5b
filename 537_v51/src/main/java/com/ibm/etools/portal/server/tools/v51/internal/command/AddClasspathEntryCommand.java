/*
 * Undoable command that adds a classpath entry string to the server configuration on execute and
 * removes the same string on undo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddClasspathEntryCommand extends ConfigurationCommand {
	protected String paths;

	public AddClasspathEntryCommand(WASServerConfiguration config, String curPaths) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddClasspathEntryCommandLabel")); //$NON-NLS-1$
		paths = curPaths;
	}

	public void execute() {
		// No index is kept, so undo finds the entry by the paths string alone.
		config.addClasspathEntry(-1, paths);
	}

	public void undo() {
		config.removeClasspathEntry(paths);
	}
}
