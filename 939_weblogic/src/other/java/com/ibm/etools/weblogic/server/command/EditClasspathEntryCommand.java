/*
 * Undoable command that replaces the classpath entry at a fixed index with a new library entry
 * built from a path string. Before replacing it, execute saves the entry at that index from
 * getRawClasspath. undo writes the saved entry back at the same index.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class EditClasspathEntryCommand extends ServerCommand {
	protected IClasspathEntry newEntry;
	protected IClasspathEntry oldEntry;
	/**
	 * Position in the raw classpath. It must be within the array's bounds when execute runs, or
	 * the array read throws.
	 */
	int index;

	public EditClasspathEntryCommand(WeblogicServer server, int index, String path) {
		super(server);
	
		newEntry = JavaCore.newLibraryEntry(new Path(path), null, null);

		this.index = index;
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionEditClasspathEntry");
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionEditClasspathEntryDescription");
	}

	public boolean execute() {
		oldEntry = ((JavaServer) super.server).getRawClasspath()[index];

		((JavaServer) super.server).editClasspathEntry(index, newEntry);

		return true;
	}

	public void undo() {
		((JavaServer) super.server).editClasspathEntry(index, oldEntry);
	}
}
