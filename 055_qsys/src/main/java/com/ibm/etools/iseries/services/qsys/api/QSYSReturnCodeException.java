package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.as400.access.ReturnCodeException;

/**
 * A QSYS failure identified by a return code, which QSYSEncapsulatedReturnCodeException hands on.
 */
public class QSYSReturnCodeException extends Exception implements ReturnCodeException
{
	private static final long serialVersionUID = 1L;

	public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

	private int returnCode;

	/** A failure with no return code of its own (0). */
	public QSYSReturnCodeException(String message)
	{
		this(message, 0);
	}

	public QSYSReturnCodeException(String message, int returnCode)
	{
		super(message);
		this.returnCode = returnCode;
	}

	public int getReturnCode()
	{
		return returnCode;
	}
}
