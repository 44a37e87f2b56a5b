package com.ibm.etools.iseries.ui;

import java.io.Serializable;
import java.util.Vector;

/**
 * A component of a display container that a ListManager or FormManager fills from database
 * records: the component (or, for a table, the column), its bean name, the database fields mapped
 * to it (more than one when the field is joined), and for tables and lists the index of its data
 * model and the column's index and class.
 */
class DFUComponent implements Serializable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	Object component = null;
	String beanName = null;
	/** DatabaseField entries. */
	Vector databaseFieldVector = new Vector(1);
	/** Whether fields of more than one file are mapped to the component. */
	boolean joinedField = false;
	int dataModelIndex = -1;
	int jtableColumnIndex = -1;
	Class jtableColumnClass = null;

	public void setComponent(Object component)
	{
		this.component = component;
	}

	public void setBeanName(String beanName)
	{
		this.beanName = beanName;
	}

	public Vector getDatabaseFieldVector()
	{
		return databaseFieldVector;
	}

	public void setDataModelIndex(int index)
	{
		dataModelIndex = index;
	}

	public void setJtableColumnIndex(int index)
	{
		jtableColumnIndex = index;
	}

	public void setJtableColumnClass(Class columnClass)
	{
		jtableColumnClass = columnClass;
	}

	public String toString()
	{
		return beanName + " " + databaseFieldVector + (dataModelIndex >= 0 ? " model " + dataModelIndex : "")
			+ (jtableColumnIndex >= 0 ? " column " + jtableColumnIndex : "");
	}
}
