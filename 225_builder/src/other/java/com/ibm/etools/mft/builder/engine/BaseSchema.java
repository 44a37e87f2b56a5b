/*
 * Holds a schema's tables by name and forwards each row operation to the named table, so that
 * table must exist for the call to work. load and save stream the schema name and the table count,
 * then each table's name followed by that table's own data; on load, a name not yet known creates
 * and adds a new table. Data managers are held through weak references and shared per class while
 * still reachable. isDirty and clear act across all tables, and clear changes nothing unless no
 * table is locked or read-only.
 */
package com.ibm.etools.mft.builder.engine;

import com.ibm.etools.mft.builder.IBuilderConstants;
import com.ibm.etools.mft.builder.Trace;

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

/** 
 * A schema contains a collection of tables.
 * 
 * Tables can be loaded from a data stream and
 * saved to a data stream together with the schema.
 */
public abstract class BaseSchema implements ISchema,IBuilderConstants
{
	static public final String copyright = 
"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	
	/**
	 * tables
	 *   this map contains the tables in the 
	 *   schema indexed by string of table name.
	 */
	protected Map fTables = new HashMap();

	/**
	 * This list contains weak references of data managed for this schema
	 */
	protected List fDataManagers = new ArrayList();



	public BaseSchema(String aName)
	{
		fName = aName;
	}
	private String fName = null;
	
	/**
	 * Returns the live values view of fTables, so tables added or removed later show up in it; do
	 * not keep iterating it while tables are added or removed.
	 */
	public final Collection getAllTables()
	{
		return fTables.values();
	}

	
	public final String getName()
	{
		return fName;
	}
	
	
	/**
	 * Returns null when no table has that name; the row-operation methods below use the result
	 * directly, so they need an existing table name.
	 */
	public final ITable getTable(String aTableName)
	{
		return (ITable) fTables.get(aTableName);
	}
	
	public void load(DataInputStream anInput) throws IOException
	{
		Trace.trace("-->>BaseSchema.load(DataInputStream)");//$NON-NLS-1$
		
		// The stored schema name is read to move the stream on to the table count; it is only
		// traced, not compared with getName.
		String tsn = anInput.readUTF(); 
		Trace.trace("\tschema name is \""+tsn+"\"");//$NON-NLS-1$ //$NON-NLS-2$
		int tableCount = anInput.readInt();
		Trace.trace("\ttable count is: "+tableCount);//$NON-NLS-1$
		
		Trace.trace("\tStart reading all schema tables."+tableCount);//$NON-NLS-1$
		for (int i = 0; i < tableCount; i++)
		{
			
			String tn = anInput.readUTF(); 
			// A table already present under the stored name is reused and loaded in place;
			// otherwise a new BaseTable is created and added before its data is read.
			ITable t = getTable(tn);
			if (t==null)
			{
				Trace.trace("\t\tAdding table \""+tn+"\" to schema");//$NON-NLS-1$ //$NON-NLS-2$
				t = new BaseTable(this,tn);
				try
				{
					addTable(t);
				} 
				catch (BuilderEngineException e)
				{
					// Even when adding fails, the table is still loaded below, so the stream stays
					// aligned for the next table, but that table is not kept in the schema.
					Trace.trace("\t\tTable not added due to exception",e);//$NON-NLS-1$
				}
				
			}
			Trace.trace("\t\tReading table \""+tn+"\"");//$NON-NLS-1$//$NON-NLS-2$
			t.load(anInput);
		}
		
		Trace.trace("<<--BaseSchema.load(DataInputStream)");//$NON-NLS-1$
	}
	
	public abstract String getVersionLabel();
	
	public void save(DataOutputStream anOutput) throws IOException
	{
		Trace.trace("-->>BaseSchema.save(DataOutputStream)");//$NON-NLS-1$
		String sn = getName();
		Trace.trace("\tschema name is \""+sn+"\"");//$NON-NLS-1$ //$NON-NLS-2$
		anOutput.writeUTF(sn);
		// The count written here must equal the number of tables the loop below writes, because
		// load reads exactly that many name-and-data pairs.
		int tc = fTables.size();
		Trace.trace("\ttable count is "+tc);//$NON-NLS-1$
		anOutput.writeInt(tc);
		
		Iterator i = fTables.values().iterator();
		while (i.hasNext())
		{
			// Each table is cast to BaseTable, so save succeeds only while every table in the
			// schema is a BaseTable.
			BaseTable t = (BaseTable)i.next();
			String tn = t.getName();
			Trace.trace("\t\tSaving table \""+tn+"\"");//$NON-NLS-1$ //$NON-NLS-2$
			anOutput.writeUTF(tn);
			t.save(anOutput);
		}
		Trace.trace("<<--BaseSchema.save(DataOutputStream)");//$NON-NLS-1$
	}
	
	
	/**
	 * Looks up the table and passes the criteria through unchanged; a name with no table ends in a
	 * NullPointerException here, and the same holds for insert, select, selectRows and update.
	 */
	public final IStatus delete(String aTableName, String[] criterionFieldName, Object[] criterionFieldValue)
	{
		ITable table = getTable(aTableName);
		
		return table.delete(criterionFieldName, criterionFieldValue);
	}

	public final Row insert(String aTableName, Row row)
	{
		ITable table = getTable(aTableName);
		return table.insert(row);
	}

	public final Object[] select(
		String aTableName,
		String[] criterionFieldName,
		Object[] criterionFieldValue,
		String aReturnColumnName)
	{
		ITable t = getTable(aTableName);
		
		return t.selectColumn(criterionFieldName, criterionFieldValue, aReturnColumnName);
	}

	public final Row[] selectRows(
		String aTableName,
		String[] criterionFieldName,
		Object[] criterionFieldValue)
	{
		ITable t = getTable(aTableName);
		
		return t.selectRows(criterionFieldName, criterionFieldValue);
	}

	
	public final IStatus update(
		String aTableName,
		String[] criterionFieldName,
		Object[] criterionFieldValue,
		String[] newFieldName,
		Object[] newFieldValue)
	{
		ITable t = getTable(aTableName);
		
		return t.update(criterionFieldName, criterionFieldValue, newFieldName, newFieldValue);
	}

	/**
	 * Table names are unique keys: a second table with the same name is rejected instead of
	 * replacing the first, and a null table or name fails before the map is touched.
	 */
	public final void addTable(ITable table) throws BuilderEngineException
	{
		if (null==table)
		{
			throw new NullPointerException("table");
		}
		String tableName = table.getName();
		if (null==tableName)
		{
			throw new NullPointerException("tableName");
		}
		
		if (fTables.containsKey(tableName))
		{
			throw new BuilderEngineException("A table named \""+tableName+"\" already exists.");
		}
		else
		{
			fTables.put(tableName, table);
		}
	}
	
	/**
	 * Removal goes by name only, so whatever table is stored under that name is removed, even a
	 * different object; an unknown name leaves fTables unchanged.
	 */
	public final void removeTable(ITable table) throws BuilderEngineException
	{
		if (null==table)
		{
			throw new NullPointerException("table");
		}
		String tableName = table.getName();
		if (null==tableName)
		{
			throw new NullPointerException("tableName");
		}
		
		fTables.remove(tableName);
	}

	/**
	 * Returns the reachable data manager whose exact class is dataManagerClass, or else creates
	 * one with the class's no-argument constructor and remembers it through a WeakReference. Only
	 * weak references are kept, so the same instance comes back only while some caller still holds
	 * it; subclasses do not match.
	 */
	public final IDataManager registerDataManager(Class dataManagerClass) 
		throws Exception
	{
		if (null == dataManagerClass)
		{
			throw new NullPointerException("c");
		}
		
		Iterator references = fDataManagers.iterator();
		while (references.hasNext()) 
		{
			WeakReference ref = (WeakReference)references.next();
			IDataManager dataManager = (IDataManager)ref.get();
			if (null == dataManager)
			{
				// Drop the collected reference and restart the scan.
				ref.clear();
				// Removing through the list while its iterator is in use would make that iterator
				// fail on its next call, which is why a fresh iterator is taken right after;
				// entries already checked are checked again, but none is skipped.
				fDataManagers.remove(ref);
				references = fDataManagers.iterator();
				continue;
			}
			if (dataManager.getClass() == dataManagerClass)
			{
				return dataManager;
			}
		}
		// Need to create a new data manager
		IDataManager newDataManager = (IDataManager)dataManagerClass.newInstance();
		
		// Add it to the list of data managers.
		WeakReference newReference = new WeakReference(newDataManager);
		fDataManagers.add(newReference);

		return newDataManager;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#isDirty()
	 */
	public boolean isDirty()
	{
		// Returns true as soon as any table reports dirty; an empty schema is never dirty.
		Iterator tables = fTables.values().iterator();
		while (tables.hasNext()) 
		{
			ITable table = (ITable)tables.next();
			if (table.isDirty())
			{
				return true;
			}
		}
		return false;
	}
	
	public void clear()
	{
		// First, does the table allow clearing rows?
		Iterator allTables = getAllTables().iterator();
		// The first pass only collects the names of locked or read-only tables, so that either
		// every table is cleared or none is.
		boolean atLeastOneLockedOrReadOnly = false;
		StringBuffer buff = new StringBuffer("The following tables are immutable:\n\t");
		while (allTables.hasNext()) 
		{
			ITable table = (ITable)allTables.next();
			if (table.isLocked() || table.isReadOnly())
			{
				atLeastOneLockedOrReadOnly = true;
				buff.append(table.getName());
			}
		}
		
		// One or more tables prevent clearing.
		if (atLeastOneLockedOrReadOnly)
		{
			throw new IllegalStateException(buff.toString());
		}
		
		// No table was found locked or read-only in the first pass, so each table's clear runs
		// here with nothing blocking it.
		Iterator tables = getAllTables().iterator();
		while (tables.hasNext()) 
		{
			ITable table = (ITable)tables.next();
			table.clear();
		}
	}
	
}
