package com.ibm.etools.mft.builder.engine;

/** A row in a table in the dependency graph model. */
public interface IRow {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Rows created by BaseRow always report the table they were built for.
	 */
	public ITable getTable();

	/**
	 * BaseRow throws IllegalArgumentException when the column belongs to another table.
	 */
	public Object getColumnValue(final IColumn column);

	/**
	 * BaseRow rejects null values, values of the wrong type, and writes to read-only or locked
	 * tables, and keeps column indexes in step when the row is in a table.
	 */
	public void setColumnValue(final IColumn column,
		final Object value);

	/** Set all columns simulataneously. */
	public void setColumnValues(final Object[] values);

	/**
	 * BaseRow returns its live array, so writes through it bypass type checks and indexes.
	 */
	public Object[] getColumnValues();

	/** Return the row position for this data, or -1 if the
	 * row is not in a table.
	 */
	public int getRowOrdinal();

	/** Associate a row position with this row.
	 */
	public void setRowOrdinal(final int value);

	/** Remove the row from its table and set the row ordinal to -1.
	 *
	 * @return boolean
	 */
	public boolean removeFromTable();
}
