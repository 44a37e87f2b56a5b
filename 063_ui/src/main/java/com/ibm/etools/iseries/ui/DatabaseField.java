package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.FieldDescription;

import java.io.Serializable;

/**
 * A database field a component shows: its library, file and name, and, once RecordIOManager has
 * mapped it to the file's record format, its field description and whether (and as which) it is
 * a key field.
 */
class DatabaseField implements Serializable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	String library = null;
	String fileName = null;
	String fieldName = null;
	/** The field's description in the record format; null until the field is mapped. */
	FieldDescription fieldDescription = null;
	boolean isKey = false;
	/** The position of the field in the file's key, from 0; -1 for a field that is no key field. */
	int keyIndex = -1;

	public String toString()
	{
		return library + "." + fileName + "." + fieldName + (isKey ? " (key " + keyIndex + ")" : "");
	}
}
