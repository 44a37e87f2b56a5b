/*
 * Undoable command that replaces a test server instance's Java library path, remembering the
 * previous path during execute so undo can put it back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing the Java library path
 *
 */
public class SetInstancePathCommand extends InstanceCommand {

	protected String path;
	protected String oldPath;

	public SetInstancePathCommand(WASTestServer instance, String newPath) {
		super(instance, WebSphereCorePlugin.getResourceStr("L-SetUnitTestInstancePathCommandDescription", newPath)); //$NON-NLS-1$
		path = newPath;
	}

	public void execute() {
		oldPath = instance.getJavaLibraryPath();
		instance.setJavaLibraryPath(path);
	}

	/**
	 * Restores the value captured by execute, so it must run after execute.
	 */
	public void undo() {
		instance.setJavaLibraryPath(oldPath);
	}
}
