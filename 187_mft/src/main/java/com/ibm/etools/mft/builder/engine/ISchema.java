package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;

import org.eclipse.core.runtime.IStatus;

/** A group of tables that are managed by the DependencyGraph enclosing them. */
public interface ISchema {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Version label of this schema. Version label can be updated if column definintions are modified/appended
	 * after initialization.
	 *
	 * @return version label of this schema
	 */
	public String getVersionLabel();

	/**
	 * Register a data manager for the given type.
	 *
	 * @param type input type to registered data manager
	 * @return data manager for accepted type
	 */
	public IDataManager registerDataManager(final Class type);

	/**
	 * All tables in this dependency graph schema.
	 * @return all tables in this dependency graph schema.
	 */
	public Collection getAllTables();

	/** Get a table with a given name or null if it does not exist. */
	public ITable getTable(final String name);

	/** Add a table. The name of the table must be unique to this schema.
	 *
	 * @param table to add
	 * @throws BuilderEngineException thrown if error adding given table
	 */
	public void addTable(final ITable table) throws BuilderEngineException;

	/**
	 * Remove a table. The name of the table must not be null and of a table in this schema.
	 *
	 * @param table to remove
	 * @throws BuilderEngineException thrown if error removing given table
	 */
	public void removeTable(final ITable table) throws BuilderEngineException;

	/**
	 * Insert a row into the named table.
	 *
	 * @param tableName name of table
	 * @param row row to insert
	 * @return inserted row
	 */
	public IRow insert(final String tableName, final IRow row);

	/**
	 * select a set of columns in a table where another column matches a
	 * set of values. The result columns must be the same type.
	 * @param tableName name of table
	 * @param columns to search table for
	 * @param values to match
	 * @param resultCol resulting column to select
	 * @return object[] containing resulting column values
	 */
	public Object[] select(final String tableName, final String[] columns, final Object[] values, final String resultCol);

	/**
	 * Select the rows whose values in the name where columns are the value
	 * column.
	 * @param tableName
	 * @param where columns to search
	 * @param value object relations to search for
	 * @return rows matching selection
	 */
	public IRow[] selectRows(final String tableName, final String[] where, final Object[] value);

	/** update a row in a table setting a collection of column value pairs after
	 * checking if a set of where value match. If found then make the updates
	 * or otherwise do nothing.
	 *
	 * @param tableName TableName to modify
	 * @param whereColumns columns to look for where value
	 * @param whereValues value of columns
	 * @param updateColumns of columns
	 * @param updateValues of new value to assign to columns
	 * @return Status of the update
	 */
	public IStatus update(final String tableName, final String[] whereColumns, final Object[] whereValues, final String[] updateColumns, final Object[] updateValues);

	/**
	 * delete a row in a table where a particular column matches a value.
	 * @param tableName name of table
	 * @param columns of columns
	 * @param values of values to match
	 * @return Status of the delete
	 */
	public IStatus delete(final String tableName, final String[] columns, final Object[] values);

	/** Return true if any changes have been made to the contents of this schema.
	 * @return true if any changes have been made to the contents of this schema.
	 */
	public boolean isDirty();

	/** state of dependency graph can be written */
	public void save(final DataOutputStream ostr) throws IOException;

	/** state of dependency graph can be read */
	public void load(final DataInputStream istr) throws IOException;

	/**
	 * clears all tables in dependency graph.
	 */
	public void clear();

}
