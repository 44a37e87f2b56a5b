package com.ibm.etools.webservice.rt.nst;

/**
 * Exception thrown when a document is not valid, carrying the translated message text.
 */
public class NSTSyntaxException extends Exception
{
	public NSTSyntaxException( String msg )
	{
		super( msg );
	}
}
