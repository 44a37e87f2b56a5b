package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to add classpath entries to a server.
 * 
 */
public class AddClasspathEntriesCommand extends ServerCommand {
	protected String[] entries;

	/**
	 * Create a AddClasspathEntriesCommand command.
	 *
	 * @param server a WebLogic server
	 * @param paths a list of paths to append to the classpath
	 */
	public AddClasspathEntriesCommand(IWeblogicServerWorkingCopy server, String[] paths) {
		super(server);
		// Keeps the caller's array rather than a copy, so later changes to it affect both execute
		// and undo.
		entries = paths;
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionAddClasspathEntries");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionAddClasspathEntriesDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Adds entries in array order. A null array throws NullPointerException here, and an empty
		// one changes nothing.
		for (int i = 0; i < entries.length; i++)
			server.addClasspathEntry(entries[i]);
		return true;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Removes the same strings that execute added.
		for (int i = 0; i < entries.length; i++)
			server.removeClasspathEntry(entries[i]);
	}
}
