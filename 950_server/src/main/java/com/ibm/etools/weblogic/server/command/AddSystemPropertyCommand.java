/*
 * An undoable server edit that adds one system property to a WebLogic server working copy on
 * execute and removes that same object on undo.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.java.core.SystemProperty;

public class AddSystemPropertyCommand extends ServerCommand {
	private SystemProperty property;

	public AddSystemPropertyCommand(IWeblogicServerWorkingCopy server, SystemProperty property) {
		super(server);
		this.property = property;
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionAddSystemProperty");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionAddSystemPropertyDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Returns true without checking the outcome of the add.
		server.addSystemProperty(property);
		return true;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		server.removeSystemProperty(property);
	}
}
