/*
 * Changes the host on a WebLogic server working copy as an undoable command, saving the prior host
 * so undo can restore it.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;

public class SetHostCommand extends ServerCommand {
	protected String host;
	protected String oldHost;

	public SetHostCommand(IWeblogicServerWorkingCopy server, String host) {
		super(server);
		this.host = host;
	}

	public boolean execute() {
		// Captured here rather than in the constructor, so undo restores the host as it was when
		// execute ran; before execute runs, oldHost is null.
		oldHost = super.server.getHost();
		super.server.setHost(host);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSetHostDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSetHost");
	}

	public void undo() {
		super.server.setHost(oldHost);
	}
}
