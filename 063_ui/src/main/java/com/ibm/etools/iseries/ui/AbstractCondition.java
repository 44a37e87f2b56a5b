package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.Record;

import java.io.Serializable;

/**
 * A condition records must meet to be read. RecordIOManager loads a subclass by the name given
 * with setCheckConditionClassName and setCheckConditionPackageName (it needs a public constructor
 * without parameters) and reads only the records for which isConditionValid returns true.
 */
public abstract class AbstractCondition implements Serializable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	public AbstractCondition()
	{
		super();
	}

	/**
	 * Whether the record meets the condition.
	 * @param record a record read from the file, with its record format
	 */
	public abstract boolean isConditionValid(Record record);
}
