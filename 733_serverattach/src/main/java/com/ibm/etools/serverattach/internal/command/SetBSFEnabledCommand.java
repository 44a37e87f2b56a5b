/*
 * An undoable command that turns the attach server's BSF setting on or off.
 */
package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.ServerAttachMessages;

public class SetBSFEnabledCommand extends AttachServerCommand {
	
	protected boolean oldEnabled;
	protected boolean newEnabled;

	public SetBSFEnabledCommand(AttachServer server, boolean enable) {
		super(server, ServerAttachMessages.configurationEditorActionSetBSFEnabled);
		// The previous value is read when the command is built, not when it runs, so undo restores
		// the state from construction time.
		oldEnabled = server.getBSFEnabled();
		newEnabled = enable;
	}

	public void execute() {
		server.setBSFEnabled(newEnabled);
	}

	public void undo() {
		server.setBSFEnabled(oldEnabled);
	}
	
}
