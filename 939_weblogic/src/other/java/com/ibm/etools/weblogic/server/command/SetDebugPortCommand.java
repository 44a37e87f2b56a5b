/*
 * Undoable command that changes the server's debug port: execute stores the current port in
 * oldDebugPort and then sets the new one, and undo restores the stored port.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

public class SetDebugPortCommand extends ServerCommand {
	protected int debugPort;
	/**
	 * Holds 0 until execute runs, since int fields default to zero.
	 */
	protected int oldDebugPort;

	public SetDebugPortCommand(WeblogicServer server, int debugPort) {
		super(server);
		this.debugPort = debugPort;
	}

	public boolean execute() {
		oldDebugPort = super.server.getDebugPort();
		super.server.setDebugPort(debugPort);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSetDebugPortDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSetDebugPort");
	}

	public void undo() {
		super.server.setDebugPort(oldDebugPort);
	}
}
