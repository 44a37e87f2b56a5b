package com.ibm.etools.mft.builder.engine;

import com.ibm.etools.mft.builder.engine.index.BuilderColumnIndexException;

import java.util.List;

/**
 * This optional secondary index enables table rows to be looked up from
 * a value of some logical index. An index sits on top of a simple table.
 */
public interface ITableIndex {

	/**
	 * Get name of the index.
	 *
	 * @return unique name of index in the table.
	 */
	public String getName();

	/**
	 * Clear the index.
	 */
	public void clearIndex();

	/**
	 * Adds (or replaces) a row data into this index.
	 *
	 * @param row new row
	 * @throws BuilderColumnIndexException
	 */
	public void index(final IRow row) throws BuilderColumnIndexException;

	/**
	 * Adds (or replaces) a row data into this index.
	 *
	 * @param columnValues
	 * @param columnOffset
	 * @param rowOrdinal
	 * @param table
	 * @throws BuilderColumnIndexException
	 */
	public void index(final Object[] columnValues,
		final int columnOffset,
		final int rowOrdinal,
		final ITable table)
		throws BuilderColumnIndexException;

	/** row being replaced by a new version of the row. The updated row should not be indexed.
	 *
	 * @param row previous row value
	 * @throws BuilderColumnIndexException
	 */
	public void deindex(final IRow row) throws BuilderColumnIndexException;

	/** row being replaced by a new version of the row. The updated row should not be indexed.
	 *
	 * @param columnValues
	 * @param columnOffset
	 * @throws BuilderColumnIndexException
	 */
	public void deindex(final Object[] columnValues, final int columnOffset) throws BuilderColumnIndexException;

	/**
	 * Get rows with given value
	 *
	 * @param value to find rows with value
	 * @return integer array contains table row ordinals of rows with given value
	 */
	public int[] getRowOrdinals(Object value);

	/**
	 * Gets the rows with a particular value
	 * @param value to find rows with value
	 * @return list of all rows with given value
	 */
	public List get(final Object value);
}
