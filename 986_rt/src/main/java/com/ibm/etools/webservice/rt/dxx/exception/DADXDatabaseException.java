package com.ibm.etools.webservice.rt.dxx.exception;

/**
 * Exception thrown by the DADX runtime, carrying the translated message text.
 */
public class DADXDatabaseException extends Exception
{
	public DADXDatabaseException( String msg )
	{
		super( msg );
	}
}
