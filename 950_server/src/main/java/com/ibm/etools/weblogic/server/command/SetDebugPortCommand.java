package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to set the debug port for a server.
 * 
 */
public class SetDebugPortCommand extends ServerCommand {
	protected int debugPort;
	protected int oldDebugPort;

	/**
	 * Create a SetDebugPortCommand command.
	 *
	 * @param server a WebLogic server
	 * @param debugPort the new debugPort number
	 */
	public SetDebugPortCommand(IWeblogicServerWorkingCopy server, int debugPort) {
		super(server);
		this.debugPort = debugPort;
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Capture the current port before changing it, so undo can restore it. oldDebugPort is 0
		// until execute has run.
		oldDebugPort = super.server.getDebugPort();
		super.server.setDebugPort(debugPort);
		return true;
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionSetDebugPortDescription");
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionSetDebugPort");
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Restores the port read by the most recent execute.
		super.server.setDebugPort(oldDebugPort);
	}
}
