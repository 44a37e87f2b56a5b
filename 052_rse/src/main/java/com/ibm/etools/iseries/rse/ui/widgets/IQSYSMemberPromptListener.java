package com.ibm.etools.iseries.rse.ui.widgets;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Interface for listening to events within a member prompt.
 * A client can listen for:
 *     - Changes to the value of the member name via user action
 * As an IQSYSObjectPromptListener it can additionally listen for:
 *     - Object name changes
 *     - Library name changes
 */
public interface IQSYSMemberPromptListener extends IQSYSObjectPromptListener
{
	String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * Called when user has changed member name
	 */
	public void memberNameChanged(SystemMessage msg);
}
