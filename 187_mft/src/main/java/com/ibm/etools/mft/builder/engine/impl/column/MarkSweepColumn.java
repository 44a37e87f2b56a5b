/*
 * Column type that stores MarkSweep values in a table, writing and reading each value through
 * MarkSweep's own serialization and reporting MarkSweep as its value type. getType loads that
 * Class once by name and keeps it in a shared static field.
 */
package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MarkSweepColumn 
extends AbstractColumn
{
	public MarkSweepColumn(ITable table, String name, boolean indexed)
	{
		super(table, name, indexed, true);
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.IColumn#getType()
	 */
	public Class getType()
	{
		// The first call loads the class by name and stores it, and later calls return the stored
		// Class.
		return markSweepClass == null ?(markSweepClass = loadClass("com.ibm.etools.mft.builder.engine.MarkSweep")): markSweepClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
	 */
	public IDataManager getDataManager()
	{
		// This column supplies no data manager.
		return null;
	}

	public Object read(DataInputStream dis)
	throws IOException
	{
		//create a mark sweep from the inputstream
		return MarkSweep.read(dis);
	}

	public void write(DataOutputStream dos, Object obj)
	throws IOException
	{
		// A null value writes no bytes at all.
		if (obj != null)
		{
			((MarkSweep) obj).write(dos);
		}
	}


	private static final int defaultOutput = 0;
	
	/**
	 * Stays null until the first getType call fills it.
	 */
	static Class markSweepClass;
	static Class loadClass(String className){
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error, so getType needs no checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
