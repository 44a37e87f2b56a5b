package com.ibm.etools.webservice.rt.dad;

/**
 * Exception thrown when a document is not valid, carrying the translated message text.
 */
public class DADException extends Exception
{
	public DADException( String msg )
	{
		super( msg );
	}
}
