package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;

/**
 * A named table of rows. Each row is an array of column values placed by column position.
 */
public interface ITable
{
	static public final String copyright = 
"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	/**
	 * Returns IColumn object with same name <code>columnName</code>
	 * or null if none found.
	 * 
	 * @param columnName
	 * @return <code>IColumn</code> or null if not found
	 */
	public IColumn getColumn(String columnName);
	
	/**
	 * Getter for IColumns
	 * 
	 * @return <code>IColumn[]</code> containing IColumns
	 */
	public IColumn[] getColumns();
	

	/**
	 * @return String containing the name fo this table
	 */
	public String getName();

	/**
	 * Locks this table. When a table is locked, rows within
	 * the table may not be modified, added or deleted.
	 */
	public void lock();
	
	/**
	 * Unlocks a table. In so doing, unlocked tables may be 
	 * modified. 
	 */
	public void unlock();
	
	/**
	 * Returns true if the table is locked. An unlocked table 
	 * may be modified.
	 * 
	 * @return <code>true</code> if locked <code>false</code> otherwise
	 */
	public boolean isLocked();
	
	
	/*=====================================================
	 * Producers
	 *===================================================*/
	

	/**
	 * add a row to a table
	 * 
	 * @param		row
	 */
	public Row insert(Row row);

	
	/*=====================================================
	 * Consumers
	 *===================================================*/

	/**
	 * select (query) a (one-dimensionsal) column from a table based on 
	 * values of columns
	 * All requested columns must be non-null. This method does not check.
	 * 
	 * @param		criterionFieldName one element for each criterion column
	 * @param		criterionFieldValue one element for each criterion column
	 * @param		aReturnColumnName column whose values are returned
	 * @return		Object[] one element for each matching row.
	 * 
	 */
	public Object[] selectColumn(String[] criterionFieldName, Object[] criterionFieldValue, String aReturnColumnName);
	
	/**
	 * Select (query) a collection of entire rows in a table based on data relationships
	 * All requested columns must be non-null. This method does not check.
	 * 
	 * @return		Row[] one element for each matching row.
	 */
	public Row[] selectRows(String[] criterionFieldName, Object[] criterionFieldValue);
	
	/**
	 * update all matching rows in a table.
	 * All requested columns must be non-null. This method does not check.
	 * 
	 * @param		criterionFieldName one element for each column
	 * @param		criterionFieldValue one element for each column
	 * @param		newFieldName one element for each column
	 * @param		newFieldValue one element for each column
	 */
	public IStatus update(
		String[] criterionFieldName,
		Object[] criterionFieldValue,
		String[] newFieldName,
		Object[] newFieldValue);
	
	/**
	 * remove all matching rows in a table
	 */
	public IStatus delete(String[] criterionFieldName, Object[] criterionFieldValue);
	
	/**
	 * select rows from a table like selectRows(), but then delete
	 * them from the table. The returned rows have no valid
	 * ordinal.
	 *  
	 * @param criterionFieldName
	 * @param criterionFieldValue
	 * @return Row[]
	 */
	public Row[] selectAndDeleteRows(String[] criterionFieldName, Object[] criterionFieldValue);	
	
	
	/**
	 * Returns true if the table data has changed since it was loaded
	 * from a file. If the table has not be changed, then it need
	 * not be saved again.
	 * 
	 * @return boolean true if table data has changed
	 */
	public boolean isDirty();

	
	/**
	 * persist the table
	 * 
	 * @param anOutput
	 * @throws IOException 
	 */
	public void save(DataOutputStream anOutput) throws IOException; 
	
	/**
	 * load the table
	 * 
	 * @param anInput
	 * @throws IOException 
	 */
	public void load(DataInputStream anInput) throws IOException; 

	
	/**
	 * get the schema that this table belongs to
	 * 
	 * @return the containing schema
	 */
	public ISchema getSchema(); 

	
	/**
	 * <code>Table</code> data is cached in an Object[][] array
	 * this method clears all of that data from 
	 * memory. This method only works on unlocked tables.
	 * <br>
	 * This method has no affect on the persisted data.
	 */
	public void clear();
	
	/**
	 * Returns true if getters for rows and columns are 
	 * allowed, but mutator methods for rows and columns
	 * are disabled.
	 * 
	 * @return <code>true<code> if this table is read only, if not then <code>false</code>
	 */
	public boolean isReadOnly();

}
