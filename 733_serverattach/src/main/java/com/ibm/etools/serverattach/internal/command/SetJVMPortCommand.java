/*
 * An undoable command that changes the attach server's JVM port.
 */
package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.ServerAttachMessages;

public class SetJVMPortCommand extends AttachServerCommand {
	
	protected int newPort;
	protected int oldPort;

	public SetJVMPortCommand(AttachServer server, int port) {
		super(server, ServerAttachMessages.configurationEditorActionSetRemotePort);
		// The old port is captured in the constructor, so undo puts back the value the server held
		// before this command was created.
		oldPort = server.getJVMPort();
		newPort = port;
	}

	public void execute() {
		server.setJVMPort(newPort);
	}

	public void undo() {
		server.setJVMPort(oldPort);
	}
	
}
