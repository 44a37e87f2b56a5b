/*
 * Undoable command that changes the server's WebLogic home directory through getWlsHomeDir and
 * setWlsHomeDir. execute captures the current path before replacing it, and undo restores that
 * capture, so each undo reverts the most recent execute.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.IPath;

public class SetInstallDirCommand extends ServerCommand {
	protected IPath installDir;
	protected IPath oldInstallDir;

	public SetInstallDirCommand(WeblogicServer server, IPath installDir) {
		super(server);
		this.installDir = installDir;
	}

	public boolean execute() {
		// Captured first so that undo can put it back after the setter below overwrites it.
		oldInstallDir = super.server.getWlsHomeDir();
		super.server.setWlsHomeDir(installDir);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSetInstallDirDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSetInstallDir");
	}

	public void undo() {
		super.server.setWlsHomeDir(oldInstallDir);
	}
}
