package com.ibm.etools.iseries.webfacing.runtime.host.core;

/**
 * The exception thrown when a user signon is not valid.
 */
public class WFInvalidSignOnException extends WFConnectionException
{

	public static final String COPYRIGHT = "(C) Copyright Example Systems 2005.  All Rights Reserved.";
	
	/**
	 * Carries a message describing the rejected sign-on.
	 */
	public WFInvalidSignOnException(String s)
	{
		super(s);
	}
}
