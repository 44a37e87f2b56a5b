package com.ibm.etools.websphere.tools.servers.util;

/**
 * Asks the running application to come to the front; fired by ApplicationStatus when the status
 * file requests it.
 */
public class BringAppToFrontEvent extends AppStatusEvent
{
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

/**
 * BringAppToFrontEvent constructor.
 */
public BringAppToFrontEvent()
{
	// Uses a single space as the source because EventObject rejects a null source.
	super(" ");
}

/**
 * BringAppToFrontEvent constructor.
 * @param source java.lang.Object
 */
public BringAppToFrontEvent(Object source) 
{
	super(source);
}
/**
 * Sets the event id name.
 */
public void initEventNameID() 
{
	eventNameID = "com.ibm.etools.websphere.tools.servers.BringAppToFrontEvent";
}

public void setEventNameID() {}
}
