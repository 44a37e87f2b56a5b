/*
 * Property change event carrying a path string, stored as given (null included) and returned
 * unchanged by getPath.
 */
package com.ibm.etools.rft.event;

public class PathChangedEvent extends PropertyChangeEvent
{

	public static final String copyright =
		"(c) Copyright Acme Corporation 2001.";
	String path = null;

	public PathChangedEvent(String value)
	{
		path = value;
	}

	public String getPath()
	{
		return path;
	}
}
