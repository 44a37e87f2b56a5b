package com.ibm.etools.multicore.tuning.data.model.builder.impl;

/**
 * Extends Throwable rather than Exception, so a catch of Exception does not catch it; callers must
 * catch it by name.
 */
public class BuilderException extends Throwable
{
	private static final long	serialVersionUID	= 1L;

	public int					intExceptionType	= -1;
	public String				_strMessage			= null;

	public BuilderException(int excType, String message)
	{
		// The message goes only into _strMessage, not the Throwable, so getMessage() does not
		// return it.
		super();
		_strMessage = message;
		intExceptionType = excType;
	}

	public static final int	FILTER_EXCEPTION_ECHO	= 1;	// Accept the exception but don't call dataFilterIn. Only echo the exception
	public static final int	MULTI_MATCH_UNIQUE		= 2;	// Multiple Matches to a Filter 
	public static final int	NOSUCHFIELD_EXC_ECHO	= 3;	// Adapters encounters NoSuchFieldException. Accepted the exception sent to console

}
