package com.ibm.etools.websphere.tools.servers.util;

/**
 * Contains the unique event ids used by the server tools
 */ 
public interface EventIDNames {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";	

	/**
	 * Any code that listens for this event must use the same id string.
	 */
	public final static String bringAppToFrontEventID =
		"com.ibm.etools.websphere.tools.servers.BringAppToFrontEvent";
}
