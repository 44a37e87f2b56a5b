/*
 * An undoable server edit that replaces one system property with another by removing the old
 * object and then adding the new one.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.java.core.SystemProperty;

public class EditSystemPropertyCommand extends ServerCommand {
	private SystemProperty oldProperty;
	private SystemProperty newProperty;

	public EditSystemPropertyCommand(IWeblogicServerWorkingCopy server, SystemProperty oldProperty, SystemProperty newProperty) {
		super(server);
		this.oldProperty = oldProperty;
		this.newProperty = newProperty;
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionEditSystemProperty");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionEditSystemPropertyDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Both objects come from the constructor and nothing is read from the server, so execute
		// and undo can alternate any number of times.
		server.removeSystemProperty(oldProperty);
		server.addSystemProperty(newProperty);
		return true;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Undo runs execute's steps in reverse order: it drops the new property first, then adds
		// the original one back.
		server.removeSystemProperty(newProperty);
		server.addSystemProperty(oldProperty);
	}
}
