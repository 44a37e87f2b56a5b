package com.ibm.etools.mft.builder.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;

/** A table in the dependency graph model. */
public interface ITable {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Get a unique column within this table with a given name
	 *
	 * @param name of column in table
	 * @return column in table
	 */
	public IColumn getColumn(final String name);

	/** Get all columns of this table.
	 *
	 * @return columns in table
	 */
	public IColumn[] getColumns();

	/** Get name unique to schema */
	public String getName();

	/**
	 * Lock a table. It is good practice
	 * to call lock and unlock in a try { lock(); } finally { unlock(); }. The method isLocked
	 * can be used to check if an operation should be performed.
	 */
	public void lock();
	/**
	 * Call in a finally block so an exception does not leave the table locked;
	 * BaseRow.setColumnValue throws while the lock is held.
	 */
	public void unlock();
	/**
	 * Lets callers skip an operation that would fail on a locked table.
	 */
	public boolean isLocked();

	/** Insert row into table. The values used to create the row must cover all columns
	 * in the table.
	 *
	 * @param values values for new row
	 * @return row whose values were originally inserted
	 */
	public IRow insert(final IRow values);

	/**
	 * select a column in a table where other columns match more
	 * specific values. The length of where
	 * and whereValues must be the same.
	 * @param where columns to search table for
	 * @param whereValues values to match
	 * @param columnName resulting column to select
	 * @return object[] containing resulting column values
	 */
	public Object[] selectColumn(final String[] where, final Object[] whereValues, final String columnName);

	/**
	 * Select rows from table matching given condition.
	 *
	 * @param condition to match
	 * @return array of rows matching condition
	 */
	public IRow[] selectRows(final ISelectOperation condition);

	/**
	 * find all rows where some set of columns match some set of values.
	 *
	 * @param columns containing where values
	 * @param values values, where columns match
	 * @return rows that match selection criteria
	 */
	public IRow[] selectRows(final String[] columns, final Object[] values);

	/** update a row in a table setting a collection of column value pairs after checking
	 * if a set of other column matches other values. If found then make the updates
	 * or otherwise do nothing.
	 *
	 * @param whereColumns columns names
	 * @param whereValues column values where
	 * @param updateColumns to update
	 * @param updateValues to update
	 * @return Status of the update
	 */
	public IStatus update(final String[] whereColumns,
		final Object[] whereValues,
		final String[] updateColumns,
		final Object[] updateValues);

	/** A helper method to delete rows from table that match a collection of
	 * column names and values. If no rows are matched then table is not changed.
	 * @param columns to match
	 * @param values of columns
	 * @return Status of the delete
	 */
	public IStatus delete(final String[] columns, final Object[] values);

	/**
	 * Delete rows in this table matching arbitrary condition.
	 *
	 * @param condition that if true removes row from table
	 * @return Status of the delete
	 */
	public IStatus deleteRows(final ISelectOperation condition);

	/**
	 * Delete and return rows in this table matching arbitrary condition.
	 *
	 * @param condition that if true removes row from table
	 * @return IRow[] result of deleted rows.
	 */
	public IRow[] selectAndDeleteRows(final ISelectOperation condition);

	/**
	 * Find all rows matching criteria and delete them.
	 *
	 * @param columns columns to match
	 * @param values values of columns
	 * @return rows matching condition prior to deletion
	 */
	public IRow[] selectAndDeleteRows(final String[] columns,
		final Object[] values);

	/** Return true if any changes have been made to the contents of this table.
	 * @return true if any changes have been made to the contents of this table.
	 */
	public boolean isDirty();

	/** state of this table can be written */
	public void save(final DataOutputStream ostr) throws IOException;

	/** state of this table can be read */
	public void load(final DataInputStream istr) throws IOException;

	/** Get dependency graph containing this table. */
	public ISchema getSchema();

	/**
	 * Remove all rows from this table.
	 */
	public void clear();

	/** return true if this table is read only */
	public boolean isReadOnly();
}
