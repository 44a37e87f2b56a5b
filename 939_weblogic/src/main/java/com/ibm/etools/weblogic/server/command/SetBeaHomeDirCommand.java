/*
 * Undoable editor command that changes a WebLogic server's BEA home directory path. execute
 * records the server's current path before setting the new one, and undo writes that recorded path
 * back, so an undo must follow an execute.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.IPath;

public class SetBeaHomeDirCommand extends ServerCommand {
	/**
	 * Path applied by execute, fixed at construction.
	 */
	protected IPath beaHomeDir;
	protected IPath oldBeaHomeDir;

	public SetBeaHomeDirCommand(WeblogicServer server, IPath beaHomeDir) {
		super(server);
		this.beaHomeDir = beaHomeDir;
	}

	public boolean execute() {
		oldBeaHomeDir = super.server.getBeaHomeDir();
		super.server.setBeaHomeDir(beaHomeDir);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSetBeaHomeDirDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSetBeaHomeDir");
	}

	public void undo() {
		super.server.setBeaHomeDir(oldBeaHomeDir);
	}
}
