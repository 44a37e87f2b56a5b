/*
 * Undoable command that replaces one system property with another on the server, cast to
 * JavaServer. The edit removes the old object and then adds the new one. undo runs the mirror
 * steps: it removes the new property and adds the old one back.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

/**
 * Command to edit system property.
 */
public class EditSystemPropertyCommand extends ServerCommand {
	private SystemProperty oldProperty;
	private SystemProperty newProperty;

	public EditSystemPropertyCommand(WeblogicServer server, SystemProperty oldProperty, SystemProperty newProperty) {
		super(server);
		this.oldProperty = oldProperty;
		this.newProperty = newProperty;
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionEditSystemProperty");
	}
	
	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionEditSystemPropertyDescription");
	}
	
	/**
	 * Both property objects come from the caller, so execute captures no state and execute and
	 * undo can be repeated in turn.
	 */
	public boolean execute() {
		((JavaServer) super.server).removeSystemProperty(oldProperty);
		((JavaServer) super.server).addSystemProperty(newProperty);
		return true;
	}
	
	public void undo() {
		((JavaServer) super.server).removeSystemProperty(newProperty);
		((JavaServer) super.server).addSystemProperty(oldProperty);
	}
}
