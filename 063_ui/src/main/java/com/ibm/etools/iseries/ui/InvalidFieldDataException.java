package com.ibm.etools.iseries.ui;

/**
 * A value a component holds can't be converted to its database field's type (e.g. letters for a packed decimal field).
 */
public class InvalidFieldDataException extends Exception
{
	private static final long serialVersionUID = 1L;

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	public InvalidFieldDataException()
	{
		super();
	}

	public InvalidFieldDataException(String message)
	{
		super(message);
	}
}
