/*
 * Recording callbacks, one method per record event type: status changes such as start, stop or
 * loop markers, each recorded screen, and each recorded action.
 */
package com.ibm.etools.terminal.event;

public interface BuilderRecordingListener {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void dialogRecordingStatusChanged(BuilderRecordStatusEvent event);

	public void dialogScreenRecorded(BuilderScreenRecordEvent event);

	public void dialogActionRecorded(BuilderActionRecordEvent event);
}
