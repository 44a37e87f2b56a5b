/*
 * An undoable command that changes the attach server's BSF port.
 */
package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.ServerAttachMessages;

public class SetBSFPortCommand extends AttachServerCommand {
	
	protected int newPort;
	protected int oldPort;

	public SetBSFPortCommand(AttachServer server, int port) {
		super(server, ServerAttachMessages.configurationEditorActionSetBSFPort);
		// The old port is captured in the constructor, so undo returns to the value the server
		// held when the command was created.
		oldPort = server.getBSFPort();
		newPort = port;
	}

	public void execute() {
		server.setBSFPort(newPort);
	}

	public void undo() {
		server.setBSFPort(oldPort);
	}
	
}
