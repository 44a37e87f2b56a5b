/*
 * Single-method callback for dialog runtime status; the BuilderStatusEvent it receives carries an
 * int code such as START, STOP, ERROR or LOAD_ARTIFACT, read through getStatus.
 */
package com.ibm.etools.terminal.event;

public interface BuilderRuntimeListener {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * @param event BuilderStatusEvent the event that occurred
	 */
	public void dialogStatusChanged(BuilderStatusEvent event);
}
