/*
 * Holds one generated table's name, its ordered columns and its key lists. The key lists are
 * created on the first add or read, so the enumerations returned for them are never null.
 */
package com.ibm.etools.rdbxsd.gen.sql;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A table with its columns, primary keys and foreign keys.
 */
public class Table
{
	public static final String copyright="(c) Copyright Example Vendor 2000, 2002.";
	
	private String database;
	private String schema;
	private String name;
	/**
	 * Columns in the order added, with no check on duplicate names.
	 */
	private Vector columns = new Vector();
	/**
	 * Created lazily, either by addPrimaryKey or by getPrimaryKeys.
	 */
	private Vector primaryKeys;
	private Vector foreignKeys;

	/**
	 * Private, so every table is built through the public constructor with a name.
	 */
	private Table()
	{
	}

	public Table(String db, String schema, String name)
    {
		setDatabase(db);
		setSchema(schema);
		setName(name);
	}

	public void addColumn(Column column)
	{
		columns.addElement(column);
	}
	
	public void addForeignKey(ForeignKey key)
	{
		if (foreignKeys==null) foreignKeys = new Vector();
		foreignKeys.addElement(key);
	}
	
	public void addPrimaryKey(PrimaryKey key)
	{
		if (primaryKeys==null) primaryKeys = new Vector();
		primaryKeys.addElement(key);
	}

	/**
	 * Returns the first column whose name matches ignoring case, or null when none matches.
	 */
	public Column getColumn(String name)
	{
		Enumeration e = getColumns();
		Column column = null;
		while (e.hasMoreElements())  
		{
			column = (Column)e.nextElement();
			if (column.getName().equalsIgnoreCase(name))
			{
				return column;  
			}
		}
		return null;
	}
    
	public Enumeration getColumns()
	{
		return columns.elements();
	}
    
	/**
	 * Returns the key added first, or null when there is none. Each call to getPrimaryKeys gives a
	 * fresh enumeration that starts at the first key.
	 */
	public PrimaryKey getFirstPrimaryKey()
	{
		if (!getPrimaryKeys().hasMoreElements())
		{
			return null;
		}
		else
		{
			return (PrimaryKey)getPrimaryKeys().nextElement();
		}
	}
	
	public Enumeration getForeignKeys()
	{
		if (foreignKeys==null) foreignKeys = new Vector();
		return foreignKeys.elements();
	}
	
	public Enumeration getPrimaryKeys()
	{
		if (primaryKeys==null) primaryKeys = new Vector();
		return primaryKeys.elements();
	}
	
	public boolean hasForeignKeys()
	{
		return getForeignKeys().hasMoreElements();
	}
	
	public boolean hasPrimaryKeys()
	{
		return getPrimaryKeys().hasMoreElements();
	}
	
	private void setSchema(String schema)
	{
		this.schema=schema;
	}
	public int numberOfColumns()
	{
		return columns.size();
	}
	public String getDatabase()
	{
		return database;
	}
	public String getName()
	{
		return name;
	}
	public String getSchema()
	{
		return schema;
	}
	private void setDatabase(String data)
	{
		database = data;
	}
	
	private void setName(String tableName)
	{
		name = tableName;  
	}
}
