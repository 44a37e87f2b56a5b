/*
 * Holds a set of tables keyed by table name and passes row operations (insert, delete, update,
 * select) to the table with the given name. Saves as a UTF schema name, an int table count, then
 * each table's name followed by the table's own data. Load reads that layout back and creates a
 * BaseTable for any name not already present. It also caches one data manager per class through
 * weak references, so a manager that has been garbage collected is created again on the next
 * request. Dirty checks and clearing cover every table.
 */
package com.ibm.etools.mft.builder.engine.impl;

import com.ibm.etools.mft.builder.IBuilderConstants;
import com.ibm.etools.mft.builder.engine.BuilderEngineException;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.internal.Trace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

public abstract class BaseSchema implements ISchema, IBuilderConstants
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
			"(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted " +
			"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Maps each table name, as returned by the table's getName, to its ITable; addTable keeps
	 * names unique.
	 */
	protected Map fTables;
	/**
	 * Holds WeakReference entries to IDataManager instances, at most one live instance per class
	 * as kept by registerDataManager.
	 */
	protected List fDataManagers;
	private String fName;
	
	protected BaseSchema(String name)
	{
		fDataManagers = new ArrayList();
		fTables = new HashMap();
		fName = name;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#getAllTables()
	 */
	public final Collection getAllTables()
	{
		return fTables.values();
	}
	
	public final String getName()
	{
		return fName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#getTable(java.lang.String)
	 */
	public final ITable getTable(String name)
	{
		return (ITable)fTables.get(name);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#load(java.io.DataInputStream)
	 */
	public void load(DataInputStream istr) throws IOException
	{
		// the stored schema name is skipped
		istr.readUTF();
		// The count written by save comes first, followed by that many name-plus-table records.
		int tableCount = istr.readInt();
		for (int i = 0; i < tableCount; i++)
		{
			String tableName = istr.readUTF();
			ITable table = getTable(tableName);
			// A table already registered under this name is reused, so loading merges stored data
			// into existing tables rather than replacing them.
			if (table == null)
			{
				table = new BaseTable(this, tableName);
				try
				{
					// A duplicate-name failure cannot occur here because getTable just returned
					// null for this name.
					addTable(table);
				}
				catch (BuilderEngineException bex)
				{
				}
			}
			table.load(istr);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#save(java.io.DataOutputStream)
	 */
	public void save(DataOutputStream ostr) throws IOException
	{
		Trace.trace("-->>BaseSchema.save(DataOutputStream)");
		String name = getName();
		Trace.trace("\tschema name is \"" + name + "\"");
		ostr.writeUTF(name);
		int size = fTables.size();
		Trace.trace("\ttable count is " + size);
		ostr.writeInt(size);
		for (Iterator iter = fTables.values().iterator(); iter.hasNext(); )
		{
			BaseTable table = (BaseTable)iter.next();
			IColumn[] columns = table.getColumns();
			// Tables with null or zero columns are skipped, so neither their name nor their data
			// is written.
			if (columns == null || columns.length == 0)
			{
				continue;
			}
			String tableName = table.getName();
			Trace.trace("\t\tSaving table \"" + tableName + "\"");
			ostr.writeUTF(tableName);
			table.save(ostr);
		}
		Trace.trace("<<--BaseSchema.save(DataOutputStream)");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#delete(java.lang.String, java.lang.String[], java.lang.Object[])
	 */
	public final IStatus delete(String tableName, String[] whereColumn, Object[] whereValue)
	{
		// The named table must exist; otherwise getTable returns null and this call, like the
		// other row operations below, throws a NullPointerException.
		return getTable(tableName).delete(whereColumn, whereValue);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#insert(java.lang.String, com.ibm.etools.mft.builder.engine.IRow)
	 */
	public final IRow insert(String tableName, IRow value)
	{
		return getTable(tableName).insert(value);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#select(java.lang.String, java.lang.String[], java.lang.Object[], java.lang.String)
	 */
	public final Object[] select(String tableName, String[] whereColumn, Object[] whereValues, String columnName)
	{
		return getTable(tableName).selectColumn(whereColumn, whereValues, columnName);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#selectRows(java.lang.String, java.lang.String[], java.lang.Object[])
	 */
	public final IRow[] selectRows(String tableName, String[] whereColumn, Object[] whereValues)
	{
		return getTable(tableName).selectRows(whereColumn, whereValues);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#update(java.lang.String, java.lang.String[], java.lang.Object[], java.lang.String[], java.lang.Object[])
	 */
	public final IStatus update(String tableName, String[] whereColumn, Object[] whereValue, String[] updateColumn,
		Object[] updateValue)
	{
		return getTable(tableName).update(whereColumn, whereValue, updateColumn, updateValue);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#addTable(com.ibm.etools.mft.builder.engine.ITable)
	 */
	public final void addTable(ITable table) throws BuilderEngineException
	{
		if (table == null)
		{
			throw new NullPointerException("table");
		}
		String tableName = table.getName();
		if (tableName == null)
		{
			throw new NullPointerException("tableName");
		}
		// Names are unique; adding a second table with the same name fails instead of replacing
		// the first.
		if (fTables.containsKey(tableName))
		{
			throw new BuilderEngineException(
				"A table named \"" + tableName + "\" already exists.");
		}
		fTables.put(tableName, table);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#removeTable(com.ibm.etools.mft.builder.engine.ITable)
	 */
	public final void removeTable(ITable table) throws BuilderEngineException
	{
		if (table == null)
		{
			throw new NullPointerException("table");
		}
		String tableName = table.getName();
		if (tableName == null)
		{
			throw new NullPointerException("tableName");
		}
		// Removal is by name alone, so whatever table is mapped under that name is removed; an
		// unknown name does nothing.
		fTables.remove(tableName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#registerDataManager(java.lang.Class)
	 */
	public final IDataManager registerDataManager(Class c)
	{
		if (c == null)
		{
			throw new NullPointerException("c");
		}
		for (Iterator iter = fDataManagers.iterator(); iter.hasNext(); )
		{
			WeakReference ref = (WeakReference)iter.next();
			IDataManager dm = (IDataManager)ref.get();
			// The reference may have been cleared by garbage collection, and get then returns
			// null.
			if (dm != null)	// we found a live one
			{
				// Matching uses the exact runtime class, so an instance of a subclass of c does
				// not count as a match.
				if (dm.getClass() == c)
				{
					return dm; // just return this one to be reused
				}
			}
			else // the ref has been cleared, so clean it up
			{
				ref.clear();
				fDataManagers.remove(ref);
				// Removing from the list breaks the current iterator, so the scan starts again
				// from the head; already checked live entries are simply checked again.
				iter = fDataManagers.iterator();
			}
		}
		
		// no live instance of this class was found, so create one
		IDataManager newdm = null;
		try
		{
			// Needs a public no-argument constructor; if instantiation fails the exception is
			// ignored and null is returned, and nothing is added to the list.
			newdm = (IDataManager)c.newInstance();
			// Only a weak reference is kept, so the schema alone does not keep the manager alive;
			// callers must hold the returned instance.
			WeakReference ref = new WeakReference(newdm);
			fDataManagers.add(ref);
		}
		catch (InstantiationException ex)
		{
		}
		catch (IllegalAccessException ex)
		{
		}
		return newdm;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#isDirty()
	 */
	public boolean isDirty()
	{
		for (Iterator iter = fTables.values().iterator(); iter.hasNext(); )
		{
			ITable table = (ITable)iter.next();
			// Returns on the first dirty table; an empty schema is never dirty.
			if (table.isDirty())
			{
				return true;
			}
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#clear()
	 */
	public void clear()
	{
		ITable table;
		boolean immutable = false;
		StringBuffer immutableTables = new StringBuffer("The following tables are immutable:\n\t");
		for (Iterator iter = getAllTables().iterator(); iter.hasNext(); )
		{
			table = (ITable)iter.next();
			// Every table is checked before any table is cleared, so a single locked or read-only
			// table leaves all tables unchanged and causes an IllegalStateException.
			if (table.isLocked() || table.isReadOnly())
			{
				immutable = true;
				immutableTables.append(table.getName());
			}
		}
		if (immutable)
		{
			throw new IllegalStateException(immutableTables.toString());
		}
		
		for (Iterator iter = getAllTables().iterator(); iter.hasNext(); )
		{
			table = (ITable)iter.next();
			// Clears only the contents of each table; the tables themselves stay registered in the
			// map.
			table.clear();
		}
	}
}
