package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to edit a classpath entry of a server.
 * 
 */
public class EditClasspathEntryCommand extends ServerCommand {
	protected String newEntry;
	protected String oldEntry;
	int index;

	/**
	 * Create a EditClasspathEntryCommand command.
	 *
	 * @param server a WebLogic server
	 * @param index the index of the entry to edit
	 * @param curPath the new value of the entry at the given index
	 */
	public EditClasspathEntryCommand(IWeblogicServerWorkingCopy server, int index, String curPath) {
		super(server);
		newEntry = curPath;
		this.index = index;
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionEditClasspathEntry");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionEditClasspathEntryDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// Read the old value before editing so undo can restore it. An index outside the runtime
		// classpath throws ArrayIndexOutOfBoundsException here.
		oldEntry = server.getRuntimeClasspath()[index];
		server.editClasspathEntry(index, newEntry);
		return true;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Writes back the value captured by the most recent execute, at the same index.
		server.editClasspathEntry(index, oldEntry);		
	}
}
