package com.ibm.etools.iseries.rse.ui.widgets;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Interface for listening to events within a CCSID prompt.
 * A client can listen for:
 *     - Changes to the value of the CCSID number via user action
 */
public interface IQSYSCCSIDPromptListener
{
	String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	/**
	 * Called when user has changed CCSID number or the value is refreshed from the server
	 */
	public void ccsidChanged(SystemMessage msg);
}
