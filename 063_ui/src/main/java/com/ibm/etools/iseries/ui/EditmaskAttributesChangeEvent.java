package com.ibm.etools.iseries.ui;

import java.util.EventObject;

/**
 * Sent by a EditmaskAttributes object to its listeners after one of its attributes changed; the source is the
 * changed object.
 */
public class EditmaskAttributesChangeEvent extends EventObject
{
	public EditmaskAttributesChangeEvent(Object source)
	{
		super(source);
	}
}
