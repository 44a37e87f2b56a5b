package com.ibm.etools.iseries.rse.ui.widgets;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Interface for listening to events within an ASP device prompt.
 * A client can listen for:
 *     - Changes to the value of the AspDev name via user action
 */
public interface IQSYSAspDevPromptListener
{
	String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	/**
	 * Called when user has changed AspDev name or the value is refreshed from the server
	 */
	public void aspDevNameChanged(SystemMessage msg);
}
