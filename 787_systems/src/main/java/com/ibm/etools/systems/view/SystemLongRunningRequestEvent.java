package com.ibm.etools.systems.view;

import java.util.EventObject;

/** The start or end of a long running request; the source is the object doing the request. */
public class SystemLongRunningRequestEvent extends EventObject
{
	public SystemLongRunningRequestEvent(Object source)
	{
		super(source);
	}
}
