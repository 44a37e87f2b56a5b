package com.ibm.etools.iseries.ui;

import java.util.EventObject;

/**
 * Sent by a DataAttributes object to its listeners after one of its attributes changed; the source is the
 * changed object.
 */
public class DataAttributesChangeEvent extends EventObject
{
	public DataAttributesChangeEvent(Object source)
	{
		super(source);
	}
}
