/*
 * Holds one int action code, set by the constructor and returned unchanged by getAction; no action
 * constants are defined here, so the sender and listener must agree on values.
 */
package com.ibm.etools.terminal.event;

/**
 * An event that notifies a listener of a builder action.
 */
public class BuilderActionEvent extends BuilderRuntimeEvent {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private int eventType;

	public BuilderActionEvent(int type) {
		eventType = type;
	}

	public int getAction() {
		return eventType;
	}
}
