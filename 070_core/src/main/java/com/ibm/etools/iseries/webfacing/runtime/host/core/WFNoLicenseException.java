package com.ibm.etools.iseries.webfacing.runtime.host.core;

/**
 * The exception thrown when a client has no license for WebFacing transaction. 
 */
public class WFNoLicenseException extends WFConnectionException 
{

	public static final String COPYRIGHT = "(C) Copyright Example Systems 2006.  All Rights Reserved.";
	
	/**
	 * Used when no further detail about the missing license is available.
	 */
	public WFNoLicenseException()
	{
		super();
	}

	public WFNoLicenseException(String s)
	{
		super(s);
	}
}
