package com.ibm.etools.webservice.rt.dxx.exception;

/**
 * Exception thrown by the DADX runtime, carrying the translated message text.
 */
public class DADXRuntimeException extends Exception
{
	public DADXRuntimeException( String msg )
	{
		super( msg );
	}
}
