package com.ibm.etools.terminal.event;

/**
 * An event that notifies a builder event listener
 * of the status of a dialog.
 */
public class BuilderStatusEvent extends BuilderRuntimeEvent {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Codes run from 1 to 7, and this numbering is separate from BuilderRecordStatusEvent's.
	 */
	public static final int START = 1;
	public static final int STOP = 2;
	public static final int ERROR = 3;
	public static final int RECO = 4;
	public static final int ACTION = 5;
	public static final int LOAD_ARTIFACT = 6;
	public static final int UNLOAD_ARTIFACT = 7;
	/**
	 * Protected, so subclasses can read or change the type after construction.
	 */
	protected int eventType;

	/**
	 * Creates an event that notifies a listener about the status of a dialog.
	 * 
	 * @param type The status type.
	 */
	public BuilderStatusEvent(int type) {
		// The type is stored without checking it against the constants.
		eventType = type;
	}

	/**
	 * Returns the status type.
	 * 
	 * @return The type.
	 */
	public int getStatus() {
		return eventType;
	}
}
