/*
 * Undoable command that adds one system property to the server, cast to JavaServer. execute adds
 * the property object given at construction, and undo passes that same object to
 * removeSystemProperty.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

/**
 * Command to add system property to server.
 */
public class AddSystemPropertyCommand extends ServerCommand {
	private SystemProperty property;

	public AddSystemPropertyCommand(WeblogicServer server, SystemProperty property) {
		super(server);
		this.property = property;
	}
	
	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionAddSystemProperty");
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionAddSystemPropertyDescription");
	}
	
	public boolean execute() {
		((JavaServer) super.server).addSystemProperty(property);
		// Always returns true, so the command has no failure result of its own.
		return true;
	}
	
	public void undo() {
		((JavaServer) super.server).removeSystemProperty(property);
	}
}
