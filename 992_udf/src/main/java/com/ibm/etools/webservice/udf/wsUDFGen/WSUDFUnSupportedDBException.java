package com.ibm.etools.webservice.udf.wsUDFGen;

/**
 * Thrown by the UDF generator when the connected database is not one it can make
 * web service UDFs for.
 */
public class WSUDFUnSupportedDBException extends Exception
{
	public WSUDFUnSupportedDBException(String message)
	{
		super(message);
	}
}
