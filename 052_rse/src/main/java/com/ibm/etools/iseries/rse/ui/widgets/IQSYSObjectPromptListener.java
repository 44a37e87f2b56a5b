package com.ibm.etools.iseries.rse.ui.widgets;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Interface for listening to events within an object prompt.
 * A client can listen for:
 *     - Changes to the value of the object name via user action
 *     - Changes to the value of the object library name via user action
 */

public interface IQSYSObjectPromptListener extends IQSYSLibraryPromptListener
{
	String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	/**
	 * Called when user has changed object name
	 */
	public void objectNameChanged(SystemMessage msg);
}
