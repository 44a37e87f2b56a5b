/*
 * An undoable command that sets whether the attach server switches to the debug perspective.
 */
package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.AttachServer;
import com.ibm.etools.serverattach.ServerAttachMessages;

public class SetDebugPerspectiveSwitchEnabledCommand extends AttachServerCommand {
	
	protected boolean newEnabled;
	protected boolean oldEnabled;

	public SetDebugPerspectiveSwitchEnabledCommand(AttachServer server, boolean enabled) {
		super(server, ServerAttachMessages.configurationEditorActionSetDebugPerspective);
		// Reading the current flag here, rather than in execute, means undo restores the value the
		// server had when the command was constructed.
		oldEnabled = server.getSwitchToDebugPerspective();
		newEnabled = enabled;
	}

	public void execute() {
		server.setSwitchToDebugPerspective(newEnabled);
	}

	public void undo() {
		server.setSwitchToDebugPerspective(oldEnabled);
	}
	
}
