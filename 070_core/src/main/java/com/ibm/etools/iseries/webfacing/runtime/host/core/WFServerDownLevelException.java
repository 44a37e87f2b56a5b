package com.ibm.etools.iseries.webfacing.runtime.host.core;

/**
 * The exception thrown when the WebFacing Server is not compatible with the client runtime(s).
 */
public class WFServerDownLevelException extends WFConnectionException 
{

	public static final String COPYRIGHT = "(C) Copyright Example Systems 2005.  All Rights Reserved.";
	
	/**
	 * Used when no detail about the version mismatch is available.
	 */
	public WFServerDownLevelException()
	{
		super();
	}

	public WFServerDownLevelException(String s)
	{
		super(s);
	}
}
