/*
 * Undoable command that removes a library classpath entry identified by a path string. The
 * constructor builds a library entry for that path. execute removes it from the server, and undo
 * adds it back through addClasspathEntry.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class RemoveClasspathEntryCommand extends ServerCommand {
	protected IClasspathEntry entry;

	public RemoveClasspathEntryCommand(WeblogicServer server, String path) {
		super(server);
		// Built with no source attachment, the same way the add and edit commands create their
		// entries.
		entry = JavaCore.newLibraryEntry(new Path(path), null, null);
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionRemoveClasspathEntry");
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionRemoveClasspathEntryDescription");
	}

	public boolean execute() {
		((JavaServer) super.server).removeClasspathEntry(entry);
		return true;
	}

	public void undo() {
		((JavaServer) super.server).addClasspathEntry(entry);
	}
}
