/*
 * An undoable command that changes the attach server's HTTP port.
 */
package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.ServerAttachMessages;

public class SetHttpPortCommand extends AttachServerCommand {
	
	protected int newPort;
	protected int oldPort;

	public SetHttpPortCommand(AttachServer server, int port) {
		super(server, ServerAttachMessages.configurationEditorActionSetHttpPort);
		// The old port is taken at construction; execute and undo then just swap between the two
		// stored values.
		oldPort = server.getHttpPort();
		newPort = port;
	}

	public void execute() {
		server.setHttpPort(newPort);
	}

	public void undo() {
		server.setHttpPort(oldPort);
	}
	
}
