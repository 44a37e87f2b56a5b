package com.ibm.etools.webservice.rt.dxx.exception;

/**
 * Exception thrown by the DADX runtime, carrying the translated message text.
 */
public class DADXSyntaxException extends Exception
{
	public DADXSyntaxException( String msg )
	{
		super( msg );
	}
}
