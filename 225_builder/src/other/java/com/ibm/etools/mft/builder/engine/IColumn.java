package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** 
 * ITablecolumn
 * 
 * each column of a table has a predetermined a data type.
 * all rows contain the same type of data entity for the 
 * column.
 * 
 */
public interface IColumn
{
	static public final String copyright = 
"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	/**
	 * @return the name of this column.
	 */
	public String getName();
	
	/**
	 * Class indicating type of entity held by the column cell.
	 * 
	 * @return Class indicating type of data in column.
	 */
	public Class getType();
	
	/**
	 * Getter for the IDataManager for this column.
	 * Returns null if no data manager is needed.
	 * 
	 * @return IDataManager for this column.
	 */
	public IDataManager getDataManager();
	
	/**
	 * If isPrimaryKey() == true then the uniqueness of data in this
	 * column must be enforced by the provider of this table.
	 * 
	 * @return boolean true if this column is a primary key
	 */
	public boolean isPrimaryKey();

	/**
	 * returns the offset of this column in the row. 
	 * 
	 * @return the offset of this column in the row.
	 */
	public int getOffset();
	
	/**
	 * Given a datainputstream to read from, construct the next Object from
	 * this column.
	 * 
	 * @param anInput is the stream to read from
	 * 
	 * @return Object is the Object read from the stream.
	 */
	public Object read(DataInputStream anInput) throws IOException; 
	
	/**
	 * Writes a value of this column to the stream.
	 * 
	 * @param anOutput is the stream to write to.
	 * @param aColumnValue
	 */
	public void write(DataOutputStream anOutput, Object aColumnValue) throws IOException; 
	
	/**
	 * get the table that this column belongs to.
	 * 
	 * @return the table containing this column.
	 */
	public ITable getTable();
	

	

}
