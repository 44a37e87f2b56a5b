package com.ibm.etools.iseries.rse.util.clprompter;

import java.util.Hashtable;

class ClAttributeList
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved."; //$NON-NLS-1$
	
	private Hashtable attributes;
	private String value;
	
	/**
	 * size is only the initial capacity; the table grows as attributes are added.
	 */
	ClAttributeList(int size)
	{
		attributes = new Hashtable(size);
	}
	
	void addAttribute(ClAttribute attr)
	{
		// Keyed by name, so a repeated name replaces the earlier value; Hashtable throws on a null
		// name or value.
		attributes.put(attr.getName(), attr.getAttributeValue());
	}
	/**
	 * Returns the value of the attribute specified or null if it doesn't exist.
	 * @param name The attribute name.
	 */
	String getAttributeValue(String name)
	{
		return (String)attributes.get(name);
	}
}
