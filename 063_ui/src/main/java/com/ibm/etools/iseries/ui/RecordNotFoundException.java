package com.ibm.etools.iseries.ui;

/**
 * No record of the file has the key values or record number asked for.
 */
public class RecordNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	public RecordNotFoundException()
	{
		super();
	}

	public RecordNotFoundException(String message)
	{
		super(message);
	}
}
