package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * One field mapping: the bean name of a component of the display container, and the name of the
 * database field whose value it shows.
 */
class AFieldMapping implements Serializable, Cloneable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	private String componentBeanName;
	private String dataFieldName;

	public AFieldMapping(String componentBeanName, String dataFieldName)
	{
		this.componentBeanName = componentBeanName;
		this.dataFieldName = dataFieldName;
	}

	public String getComponentBeanName()
	{
		return componentBeanName;
	}

	public String getDataFieldName()
	{
		return dataFieldName;
	}

	public synchronized Object clone()
	{
		return new AFieldMapping(componentBeanName, dataFieldName);
	}
}
