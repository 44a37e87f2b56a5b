package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;

import org.eclipse.core.runtime.IStatus;

/** 
 * A schema is a database for this program, made of named tables.
 * 
 * The query methods of this interface take column names and
 * values as Java arguments instead of parsing text-based
 * commands.
 */
public interface ISchema
{
	static public final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$


	/**
	 * Given by each schema implementation. The base schema neither writes nor reads this label in
	 * its own save and load.
	 */
	public String getVersionLabel();
	
	/**
	 * Returns the data manager of the given class for this schema. The class must
	 * implement the IDataManager interface. Multiple calls for the same
	 * class return the same data manager object while it is still referenced.
	 * 
	 * @param aDataManagerClass - a non-null class.
	 * @return IDataManager
	 * @throws Exception
	 */
	public IDataManager registerDataManager(Class aDataManagerClass) 
		throws Exception;

	public Collection getAllTables();
	
	/**
	 * Looks up a table by its name. Returns table with <code>tableName</code> or
	 * null if not found.
	 * 
	 * @param tableName
	 * @return <code>ITable</code> or null if not found
	 */
	public ITable getTable(String tableName);
	
	/**
	 * Adds <code>table</code> to list of tables contained by this schema.
	 * 
	 * @param table is the table to add
	 * @throws BuilderEngineException if a table with the same name is already added to this schema
	 */
	public void addTable(ITable table)
		throws BuilderEngineException;
	
	/**
	 * Removes <code>table</code> from list of tables contained by this schema. This
	 * method has no affect if table is not currently contained in this schema.
	 * 
	 * @param table
	 * @throws NullPointerException if table is null
	 */
	public void removeTable(ITable table)
		throws BuilderEngineException;
	
	/**
	 * add a row to a table
	 * 
	 * @param		aTableName
	 * @param		row
	 */
	public Row insert(String aTableName, Row row);

	/**
	 * select (query) a (one-dimensionsal) column from a table based on 
	 * values of columns
	 * All requested columns must be non-null. This method does not check.
	 * 
	 * @param		aTableName
	 * @param		criterionFieldName one element for each criterion column
	 * @param		criterionFieldValue one element for each criterion column
	 * @param		aReturnColumnName column whose values are returned
	 * @return		Object[] one element for each matching row.
	 * 
	 */
	public Object[] select(String aTableName, String[] criterionFieldName, Object[] criterionFieldValue, String aReturnColumnName);
	
	/**
	 * Select (query) a collection of entire rows in a table based on data relationships
	 * All requested columns must be non-null. This method does not check.
	 * 
	 * @param		aTableName
	 * @return		Row[] one element for each matching row.
	 */
	public Row[] selectRows(String aTableName, String[] criterionFieldName, Object[] criterionFieldValue);
	
	/**
	 * update all matching rows in a table.
	 * All requested columns must be non-null. This method does not check.
	 * 
	 * @param		aTableName
	 * @param		criterionFieldName one element for each column
	 * @param		criterionFieldValue one element for each column
	 * @param		newFieldName one element for each column
	 * @param		newFieldValue one element for each column
	 */
	public IStatus update(
		String aTableName,
		String[] criterionFieldName,
		Object[] criterionFieldValue,
		String[] newFieldName,
		Object[] newFieldValue);
	
	/**
	 * remove all matching rows in a table
	 * 
	 * @param		aTableName
	 */
	public IStatus delete(String aTableName, String[] criterionFieldName, Object[] criterionFieldValue);	

	/**
	 * Returns true if any table in the schema is dirty
	 * 
	 * @return boolean true if any table in schema is dirty
	 */
	public boolean isDirty();
	
	/**
	 * Writes the schema name, the table count, then each table's name followed by its data, in the
	 * order load() expects.
	 */
	public void save(DataOutputStream anOutput) throws IOException; 
	
	/**
	 * Tables in the stream that are not yet in the schema are created here. Existing tables with
	 * the same name are reloaded in place.
	 */
	public void load(DataInputStream anInput) throws IOException; 
	
	/**
	 * <code>Schema</code> and <code>Table</code> data is cached in memory. 
	 * this method clears all of that data from 
	 * memory.
	 * This method has no affect on the persisted data.
	 */
	public void clear();

}
