/*
 * Checked exception whose four constructors pass an optional message and an optional cause
 * straight to Exception.
 */
package com.ibm.etools.mft.unittest.core.mq;

public class MQWrapperException extends Exception
{
	public MQWrapperException()
	{
	}
	
	public MQWrapperException(String s)
	{
		super(s);
	}

	public MQWrapperException(Throwable throwable)
	{
		super(throwable);
	}

	public MQWrapperException(
		String s,
		Throwable throwable)
	{
		super(s, throwable);
	}
}
