package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;

/**
 * Allows for pseudo event propagation between the screen and the interested
 * decorators.
 */
public interface TerminalModelListener
{
	public final static String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5724-D15 5724-D34 5724-F97 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. " + //$NON-NLS-1$ 
			"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$ 
			"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Event fired when aidkey is pressed.
	 */
	public void terminalAidKeyPressed(String aidkey, int cursorPosition);

	/**
	 * Event fired when user input is committed.
	 */
	public void terminalUserInput(xmlField pField, String pInputText);

	/**
	 * Event fired when reco engine state changes.
	 */
	public void terminalRecoEvent(TerminalModelRecoEvent recoevent);
}
