package com.ibm.etools.iseries.ui;

/**
 * The manager has no display container whose components it could fill.
 */
public class DisplayContainerNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	public DisplayContainerNotFoundException()
	{
		super();
	}

	public DisplayContainerNotFoundException(String message)
	{
		super(message);
	}
}
