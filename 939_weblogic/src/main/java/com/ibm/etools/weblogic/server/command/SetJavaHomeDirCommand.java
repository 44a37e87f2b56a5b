/*
 * Undoable command that changes the Java home directory stored on the server. execute reads the
 * current directory into oldJavaHomeDir and then sets the new one, and undo sets the stored old
 * value back, so undo restores the value from the last execute.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.IPath;

public class SetJavaHomeDirCommand extends ServerCommand {
	protected IPath javaHomeDir;
	protected IPath oldJavaHomeDir;

	public SetJavaHomeDirCommand(WeblogicServer server, IPath javaHomeDir) {
		super(server);
		this.javaHomeDir = javaHomeDir;
	}

	public boolean execute() {
		oldJavaHomeDir = super.server.getJavaHomeDir();
		super.server.setJavaHomeDir(javaHomeDir);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSetJavaHomeDirDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSetJavaHomeDir");
	}

	public void undo() {
		super.server.setJavaHomeDir(oldJavaHomeDir);
	}
}
