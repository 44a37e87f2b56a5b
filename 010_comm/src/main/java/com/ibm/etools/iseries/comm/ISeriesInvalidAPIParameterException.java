package com.ibm.etools.iseries.comm;

/**
 * Thrown when a value given for a host API parameter is not one the API accepts.
 */
public class ISeriesInvalidAPIParameterException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ISeriesInvalidAPIParameterException(String message)
	{
		super(message);
	}
}
