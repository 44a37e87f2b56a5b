/*
 * Undoable command that removes one system property from the server, cast to JavaServer. execute
 * removes the property object passed in, and undo adds that object back, the reverse of the
 * add-property command.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

/**
 * Command to remove system property from server.
 */
public class RemoveSystemPropertyCommand extends ServerCommand {
	/**
	 * execute and undo both use this same object, so nothing is captured at execute time.
	 */
	private SystemProperty property;

	public RemoveSystemPropertyCommand(WeblogicServer server, SystemProperty property) {
		super(server);
		this.property = property;
	}
	
	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionRemoveSystemProperty");
	}
	
	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionRemoveSystemPropertyDescription");
	}

	public boolean execute() {
		((JavaServer) super.server).removeSystemProperty(property);
		return true;
	}
	
	public void undo() {
		((JavaServer) super.server).addSystemProperty(property);
	}
}
