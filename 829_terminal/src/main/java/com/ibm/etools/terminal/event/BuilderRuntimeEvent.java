/*
 * Stateless base for runtime events; BuilderActionEvent and BuilderStatusEvent extend it, keeping
 * them apart from the recording events under BuilderRecordEvent.
 */
package com.ibm.etools.terminal.event;

public class BuilderRuntimeEvent extends BuilderEvent {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public BuilderRuntimeEvent() {}
}
