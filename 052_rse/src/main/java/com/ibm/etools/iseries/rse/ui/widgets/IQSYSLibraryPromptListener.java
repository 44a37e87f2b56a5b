package com.ibm.etools.iseries.rse.ui.widgets;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Interface for listening to events within a library prompt.
 * A client can listen for:
 *     - Changes to the value of the library name via user action
 */

public interface IQSYSLibraryPromptListener
{
	String copyright = "(c) Copyright IBM Corporation 2002, 2008.";
	/**
	 * Called when user has changed library name
	 */
	public void libraryNameChanged(SystemMessage msg);
}
