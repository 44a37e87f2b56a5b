package com.ibm.etools.iseries.webfacing.runtime.host.core;

/**
 * The exception thrown when the current session is not authorized or
 * not valid anymore.
 */
public class WFInvalidSessionException extends WFConnectionException
{

	public static final String COPYRIGHT = "(C) Copyright Example Systems 2005.  All Rights Reserved.";
	
	/**
	 * Carries a message describing why the session was rejected.
	 */
	public WFInvalidSessionException(String s)
	{
		super(s);
	}
}
