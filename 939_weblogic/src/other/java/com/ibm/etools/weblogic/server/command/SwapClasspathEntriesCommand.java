/*
 * Undoable command that exchanges two classpath entries on the server, cast to JavaServer, by
 * their indices. execute calls swapClasspathEntries with the indices in the given order, and undo
 * calls it with them reversed. No entry data is stored.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

public class SwapClasspathEntriesCommand extends ServerCommand {
	/**
	 * Both indices are kept as given, and nothing here checks them against the classpath length.
	 */
	protected int i;
	protected int j;

	public SwapClasspathEntriesCommand(WeblogicServer server, int i, int j) {
		super(server);
		this.i = i;
		this.j = j;
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionSwapClasspathEntries");
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionSwapClasspathEntriesDescription");
	}

	public boolean execute() {
		((JavaServer) super.server).swapClasspathEntries(i, j);
		return true;
	}

	public void undo() {
		((JavaServer) super.server).swapClasspathEntries(j, i);
	}
}
