package com.ibm.etools.iseries.rse.ui.widgets;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Interface for listening to events within a module prompt.
 * A client can listen for:
 *     - Changes to the value of the module name via user action
 * As an IQSYSObjectPromptListener it can additionally listen for:
 *     - Object name changes
 *     - Library name changes
 */
public interface IQSYSModulePromptListener extends IQSYSObjectPromptListener
{
	String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	/**
	 * Called when user has changed module name
	 */
	public void moduleNameChanged(SystemMessage msg);
}
