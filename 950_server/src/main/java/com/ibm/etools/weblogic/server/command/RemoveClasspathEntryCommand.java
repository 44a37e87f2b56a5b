package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to remove classpath entries from a server.
 * 
 */
public class RemoveClasspathEntryCommand extends ServerCommand {
	protected String entry;

	/**
	 * Create a RemoveClasspathEntryCommand command.
	 *
	 * @param server a WebLogic server
	 * @param path the classpath entry to remove
	 */
	public RemoveClasspathEntryCommand(IWeblogicServerWorkingCopy server, String path) {
		super(server);
		entry = path;
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionRemoveClasspathEntry");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionRemoveClasspathEntryDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Removes by the stored path string, not by index.
		server.removeClasspathEntry(entry);
		return true;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Re-adds the path through addClasspathEntry. No position is recorded here, so the server
		// decides where it goes.
		server.addClasspathEntry(entry);
	}
}
