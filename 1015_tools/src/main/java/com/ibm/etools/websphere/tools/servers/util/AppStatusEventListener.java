package com.ibm.etools.websphere.tools.servers.util;

/**
 * Listeners registered with ApplicationStatus receive every fired status event in registration
 * order.
 */
public interface AppStatusEventListener extends java.util.EventListener
{
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Called when an application status event is fired.
	 * @param comEvent the application status event
	 */
	public void handleAppStatusEvent(AppStatusEvent comEvent);
}
