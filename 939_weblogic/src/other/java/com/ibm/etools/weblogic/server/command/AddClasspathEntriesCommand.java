/*
 * Undoable command that appends library classpath entries to the server, cast to JavaServer. The
 * constructor turns each path string into a library entry with no source attachment. execute adds
 * those entries in array order, and undo removes the same entry objects.
 */
package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class AddClasspathEntriesCommand extends ServerCommand {
	protected IClasspathEntry[] entries;

	public AddClasspathEntriesCommand(WeblogicServer server, String[] paths) {
		super(server);
	
		// One entry per path, in the same order. An empty paths array yields a command whose
		// execute and undo change nothing.
		entries = new IClasspathEntry[paths.length];

		for (int i = 0; i < entries.length; i++) {
			entries[i] = JavaCore.newLibraryEntry(new Path(paths[i]), null, null);
		}
	}

	public String getLabel() {
		return ServerPlugin.getResource("%serverEditorActionAddClasspathEntries");
	}

	public String getDescription() {
		return ServerPlugin.getResource("%serverEditorActionAddClasspathEntriesDescription");
	}

	public boolean execute() {
		for (int i = 0; i < entries.length; i++) {
			((JavaServer) super.server).addClasspathEntry(entries[i]);
		}

		return true;
	}

	public void undo() {
		for (int i = 0; i < entries.length; i++) {
			((JavaServer) super.server).removeClasspathEntry(entries[i]);
		}
	}
}
