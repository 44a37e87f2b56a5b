package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * The value a component holds for a database field (library, file and field name), as text, to be
 * written to a record by RecordIOManager.
 */
class FieldData implements Serializable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	String library = null;
	String fileName = null;
	String fieldName = null;
	String data = null;

	public String toString()
	{
		return library + "." + fileName + "." + fieldName + "=" + data;
	}
}
