package com.ibm.etools.webservice.rt.framework;

/**
 * Exception that is thrown inside the WORF runtime.
 */
public class WORFRuntimeException extends Exception
{
	/**
	 * Instantiate the WORFRuntimeException.
	 *
	 * @param msg  the exception message.
	 */
	public WORFRuntimeException( String msg )
	{
		// Only a message is kept; no cause is chained.
		super( msg );
	}
}
