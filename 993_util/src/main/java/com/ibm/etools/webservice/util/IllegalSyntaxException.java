/*
 * Checked exception that carries only a message string.
 */
package com.ibm.etools.webservice.util;

public class IllegalSyntaxException extends Exception
{
	public IllegalSyntaxException(String msg)
	{
		super(msg);
	}
}
