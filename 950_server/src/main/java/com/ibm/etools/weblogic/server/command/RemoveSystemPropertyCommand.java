/*
 * An undoable server edit that removes one system property from a WebLogic server working copy;
 * undo adds the same object back.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.java.core.SystemProperty;

public class RemoveSystemPropertyCommand extends ServerCommand {
	private SystemProperty property;

	public RemoveSystemPropertyCommand(IWeblogicServerWorkingCopy server, SystemProperty property) {
		super(server);
		this.property = property;
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionRemoveSystemProperty");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionRemoveSystemPropertyDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Returns true whether or not the property was present.
		server.removeSystemProperty(property);
		return true;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Re-adds the object given to the constructor, so undo needs no state captured during
		// execute.
		server.addSystemProperty(property);
	}
}
