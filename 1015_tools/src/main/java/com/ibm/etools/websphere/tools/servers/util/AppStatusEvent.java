package com.ibm.etools.websphere.tools.servers.util;

/**
 * Base event for application status notifications; each subclass sets its own ID in
 * initEventNameID.
 */
public abstract class AppStatusEvent extends java.util.EventObject
{
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/** 
	 * The event id name. 
	 */
	protected String eventNameID = "com.ibm.ivj.jsp.util.AppStatusEvent";

/**
 * AppStatusEvent constructor.
 * @param source java.lang.Object
 */
public AppStatusEvent( Object source )
{
	super(source);
	// The subclass hook runs before any subclass field initializers, so an implementation must
	// only assign eventNameID.
	initEventNameID();
}

/**
 * @return java.lang.String
 */
public String getEventNameID()
{
	return eventNameID;
}

	/**
	 * Initialize the Event IDName
	 */
	public abstract void initEventNameID();
}
