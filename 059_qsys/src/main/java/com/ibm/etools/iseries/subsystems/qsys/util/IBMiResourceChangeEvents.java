/*
 * Event type codes for this plug-in's resource change events, added alongside the event constants
 * inherited from the platform interface.
 */
package com.ibm.etools.iseries.subsystems.qsys.util;

import org.eclipse.rse.core.events.ISystemResourceChangeEvents;

public class IBMiResourceChangeEvents implements ISystemResourceChangeEvents {
	
	public static String copyright = "© Copyright IBM Corp 2008.";
	public final static int EVENT_FILE_READY = 160;
	public final static int EVENT_ADD_JOBSTATUS = 161;
	
	public final static int EVENT_TIMEOUT = 888;

}
