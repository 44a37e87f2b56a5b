package com.ibm.etools.mft.builder.engine.impl;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.index.BuilderColumnIndexException;

import java.util.ArrayList;
import java.util.List;

/**
 * This abstract class represents a column in a table.
 */
public abstract class AbstractColumn implements IColumn {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** true if this column is a primary key in this table */
	protected final boolean primary_;

	protected final BaseTable table_;
	protected final String name_;
	final int offset_;
	protected final boolean _settable;

	/**
	 * Starts at 7 and only ever grows, raised by BaseRow.setColumnValue; toString uses it to pad
	 * columns.
	 */
	public int _maxItemWidth = 7;

	/** Associated Index Tables for this Column */
	private final List columnIndexes_;

	/**
	 * Create a column in a table. The values can be inserted and update in the column
	 * and they can be read and written from DataOutputStream and DataInputStream respectively.
	 *
	 * @param table to add column to
	 * @param name name of the column
	 */
	public AbstractColumn(final ITable table, final String name) {
		// By default a column is not a primary key and is settable.
		this(table, name, false, true);
	}

	public AbstractColumn(final ITable table, final String name, final boolean primary, final boolean settable) {
		this.name_ = name;
		this.table_ = (BaseTable) table;
		// Registering with the table assigns the offset, so columns take offsets in construction
		// order and that order decides where each value sits in a row array.
		this.offset_ = table_.internalAddColumn(this);
		this.primary_ = primary;
		this._settable = settable;
		columnIndexes_ = new ArrayList();
	}

	/**
	 * @see IColumn#getName
	 */
	public final String getName() {
		return name_;
	}

	/** Get column number for this column in table */
	public final int getOffset() {
		return offset_;
	}

	/** true if this column is a primary key in this table */
	public final boolean isPrimaryKey() {
		return primary_;
	}

	public boolean isSettable() {
		return _settable;
	}

	/**
	 * @see IColumn#getTable
	 */
	public final ITable getTable() {
		return table_;
	}

	public final int getMaxColumnWidth() {
		return _maxItemWidth;
	}

	/** Column Index */

	public void addColumnIndex(final ITableIndex columnIndex) {
		columnIndexes_.add(columnIndex);
	}

	/**
	 * Returns the first index whose name matches; null when none does.
	 */
	public ITableIndex getColumnIndex(final String name) throws BuilderColumnIndexException {
		ITableIndex columnIndex = null;

		for (int i = 0; i < columnIndexes_.size(); i++) {
			columnIndex = (ITableIndex) columnIndexes_.get(i);

			if (columnIndex.getName().equals(name)) {
				return columnIndex;
			}
		}

		return null;
	}

	public List getColumnIndexes() {
		// Returns null rather than an empty list, and callers test for null. A non-empty result is
		// the live list.
		if (columnIndexes_.size() == 0) {
			return null;
		}
		return columnIndexes_;
	}

	@Override
	public String toString() {
		String className = this.getClass().getName();
		// Keeps only the simple class name, e.g. "a.b.FooColumn" becomes "FooColumn".
		final int idx = className.lastIndexOf('.');
		if (idx > -1) {
			className = className.substring(idx + 1);
		}
		return new StringBuilder(String.valueOf(this.getName()))
			.append(": ") //$NON-NLS-1$
			.append(className)
			.toString();
	}
}
