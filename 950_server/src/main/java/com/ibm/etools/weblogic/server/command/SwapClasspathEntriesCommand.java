package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.internal.Translate;

/**
 * Command to swap two classpath entries on a server.
 * 
 */
public class SwapClasspathEntriesCommand extends ServerCommand {
	/**
	 * Positions in the server classpath, fixed at construction. No bounds check is made here.
	 */
	protected int i;
	protected int j;
	
	/**
	 * Create a SwapClasspathEntriesCommand command.
	 *
	 * @param server a WebLogic server
	 * @param i the first entry to swap
	 * @param j the second entry to swap
	 */
	public SwapClasspathEntriesCommand(IWeblogicServerWorkingCopy server, int i, int j) {
		super(server);
		this.i = i;
		this.j = j;
	}

	/**
	 * @see ITask#getLabel()
	 */
	public String getLabel() {
		return Translate.getString("serverEditorActionSwapClasspathEntries");
	}

	/**
	 * @see ITask#getDescription()
	 */
	public String getDescription() {
		return Translate.getString("serverEditorActionSwapClasspathEntriesDescription");
	}

	/**
	 * @see ITask#execute()
	 */
	public boolean execute() {
		// A swap is its own inverse.
		server.swapClasspathEntries(i, j);
		return true;
	}

	/**
	 * @see ITask#undo()
	 */
	public void undo() {
		// Repeats the swap with the indexes reversed, which restores the original order.
		server.swapClasspathEntries(j, i);
	}

}
