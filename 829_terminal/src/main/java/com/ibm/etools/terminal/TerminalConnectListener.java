/*
 * Declares two argument-free callbacks for when the terminal connects and when it disconnects.
 */
package com.ibm.etools.terminal;

public interface TerminalConnectListener
{
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	void terminalDisconnected();

	void terminalConnected();
}
