package com.ibm.etools.terminal;

/**
 * Event fired by the terminal model.
 */
public class TerminalModelEvent
{
	public final static String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"5724-D15 5724-D34 5724-F97 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. " + //$NON-NLS-1$ 
			"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$ 
			"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Type of event.
	 */
	public int eventType;

	/**
	 * Connect Event.
	 */
	public static final int CONN_EVENT = 0;

	/**
	 * PS Event Event.
	 */
	public static final int PS_EVENT = 1;

	/**
	 * Reco Event Event.
	 */
	public static final int RECO_EVENT = 2;

	/**
	 * Disconnect Event.
	 */
	public static final int DISCONN_EVENT = 3;

	/**
	 * Creates a new Objects of <code>TerminalModelEvent</code>.
	 * 
	 * @param eventType1
	 *            Type of the event.
	 */
	public TerminalModelEvent(int eventType1)
	{
		eventType = eventType1;
	}

	/**
	 * Returns the type of the event.
	 * 
	 * @return Returns the type of the event.
	 */
	public int getEventType()
	{
		return eventType;
	}
}
