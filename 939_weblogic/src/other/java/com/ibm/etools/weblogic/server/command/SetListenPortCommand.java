/*
 * Undoable command that changes the listen port held by the WeblogicConfiguration rather than by
 * the server. execute saves the current port in oldNumber before setting the new number, and undo
 * sets the saved port back.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

public class SetListenPortCommand extends ConfigurationCommand {
	/**
	 * No range check is made here; the value goes to setListenPort unchanged.
	 */
	protected int number;
	protected int oldNumber;

	public SetListenPortCommand(WeblogicConfiguration configuration, int number) {
		super(configuration);
		this.number = number;
	}

	public boolean execute() {
		oldNumber = super.configuration.getListenPort();
		super.configuration.setListenPort(number);
		return true;
	}

	public String getDescription() {
		return ServerPlugin.getResource("%configurationEditorActionModifyPortDescription");
	}

	public String getLabel() {
		return ServerPlugin.getResource("%configurationEditorActionModifyPort");
	}

	public void undo() {
		super.configuration.setListenPort(oldNumber);
	}
}
