package com.ibm.etools.terminal;

/**
 * Event fired when the recognition state of the terminal model changes.
 */
public class TerminalModelRecoEvent
{
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$ 
			"AIMCSFM00 " + //$NON-NLS-1$ 
			"(C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$ 
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Recognizing Event.
	 */
	public static final int RECOGNIZING = 0;
	
	/**
	 * Recognized Event.
	 */
	public static final int RECOGNIZED = 1;
	
	/**
	 * Screen name Changed Event.
	 */
	public static final int SCREEN_NAME_CHANGE = 2;

	/**
	 * Screen named is unreachable from my current state event.
	 */
	public static final int NOT_RECOGNIZED = 3;

	/**
	 * Unknown values are shown as UNKNOWN(n) rather than causing an error, so that logging never
	 * fails on them.
	 */
	public static String stateToString(int state)
	{
		String str;
		switch (state)
		{
		case RECOGNIZING:
			str = "RECOGNIZING"; //$NON-NLS-1$
			break;
		case RECOGNIZED:
			str = "RECOGNIZED"; //$NON-NLS-1$
			break;
		case SCREEN_NAME_CHANGE:
			str = "SCREEN_NAME_CHANGE"; //$NON-NLS-1$
			break;
		case NOT_RECOGNIZED:
			str = "NOT_RECOGNIZED"; //$NON-NLS-1$
			break;
		default:
			str = "UNKNOWN(" + state + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return str;
	}

	/**
	 * Type of event.
	 */
	private int eventType;

	/**
	 * Whether the screen changed.
	 */
	private boolean screenChange;

	/**
	 * Creates a new Objects of <code>TerminalModelRecoEvent</code>.
	 * 
	 * @param eventType1
	 *            Type of the event.
	 * @param screenChange
	 *            whether the screen changed
	 */
	public TerminalModelRecoEvent(int eventType1, boolean screenChange)
	{
		eventType = eventType1;
		this.screenChange = screenChange;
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

	/**
	 * Sets the type of the event.
	 * 
	 * @param eventType1
	 *            The type of the new event.
	 */
	public void setEventType(int eventType1)
	{
		eventType = eventType1;
	}

	/**
	 * Reports whether the screen itself changed, as opposed to only its recognition state.
	 */
	public boolean isScreenChange()
	{
		return screenChange;
	}

	public void setScreenChange(boolean s)
	{
		this.screenChange = s;
	}

	/**
	 * The result takes the form "RECOGNIZED,true".
	 */
	public String toString()
	{
		return stateToString(eventType) + "," + screenChange; //$NON-NLS-1$
	}


}
