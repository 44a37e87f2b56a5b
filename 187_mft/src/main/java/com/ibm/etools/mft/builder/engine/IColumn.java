package com.ibm.etools.mft.builder.engine;

import com.ibm.etools.mft.builder.engine.index.BuilderColumnIndexException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * This interface represents a column in a table.
 */
public interface IColumn {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Get the name of the column unique to the table containing this column.
	 * @return get name of the column unique to the table containing this column.
	 */
	public String getName();

	/**
	 * Get class of this column. Values inserted into this column must be of this class.
	 * @return class of this column. Values inserted into this column must be of this class.
	 */
	public Class getType();

	/**
	 * Get the data manager used to interact with the values stored in this column.
	 *
	 * @return data manager or null if no data management is needed for type of column.
	 * @see ISchema#registerDataManager(Class)
	 */
	public IDataManager getDataManager();

	/** true if this column is a primary key in this table */
	public boolean isPrimaryKey();

	/** Assume all columns are settable unless true is returned */
	public boolean isSettable();

	/** internal, unique id for column in table. */
	public int getOffset();

	/**
	 * Handle a read operation from DataInputStream. No pointer is used. A file pointer
	 * is assumed to have been set beforehand.
	 *
	 * @param istr intput stream with pointer set
	 * @return object read from data input stream
	 * @throws IOException value cannot be read from the data input stream
	 */
	public Object read(final DataInputStream istr) throws IOException;

	/**
	 * Write a value to the given DataOutputStream. No pointer is used. The pointer
	 * is assumed to have been set beforehand.
	 *
	 * @param ostr output stream with pointer set
	 * @param value object to write into output stream
	 * @throws IOException object cannot be written to the output stream.
	 */
	public void write(final DataOutputStream ostr, final Object value) throws IOException;

	/**
	 * Get the table containing this column.
	 * @return the table containing this column.
	 */
	public ITable getTable();

	/**
	 * Register column index.
	 *
	 * @param columnIndex
	 */
	public void addColumnIndex(final ITableIndex columnIndex);

	/**
	 * Find if a column index by this name exists on this column.
	 *
	 * @param name name of column index
	 * @return column index instance of named index, or null if none has that name.
	 * @throws BuilderColumnIndexException
	 */
	public ITableIndex getColumnIndex(final String name) throws BuilderColumnIndexException;

	/** Get all indexes on this column */
	public List getColumnIndexes();
}
