package com.ibm.etools.mft.builder.engine.impl;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.index.BuilderColumnIndexException;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * A row in this table.
 */
public abstract class BaseRow implements IRow {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * -1 means the row is not in a table; in that state index updates and dirty marking are
	 * skipped.
	 */
	private int fRowOrdinal = -1;
	private BaseTable fTable;
	private Object[] fColumnValues;

	/**
	 * All rows must have a table to which they belong.
	 */
	protected BaseRow(final ITable table) {
		fTable = (BaseTable) table;
		// Sized from the column count when the row is created, so columns added to the table later
		// do not fit.
		fColumnValues = new Object[fTable.getColumns().length];
	}

	/**
	 * Method getTable.
	 *
	 * @return ITable
	 */
	public final ITable getTable() {
		return fTable;
	}

	/**
	 * Gets the column value. If column does not exist in table, an illegal argument exception is thrown.
	 */
	public Object getColumnValue(final IColumn column) {
		// Columns are compared by table identity; an equal but different table is rejected.
		if (column.getTable() != fTable) {
			throw new IllegalArgumentException("column");
		}
		return fColumnValues[column.getOffset()];
	}

	/**
	 * Sets the column value. If column does not exist in table, an illegal argument exception is thrown.
	 *
	 * @param column for which the values will be set
	 * @param value of the column
	 */
	public void setColumnValue(final IColumn column, Object value) {
		List columnIndexes = null;

		if (column.getTable() != fTable) {
			throw new IllegalArgumentException("column");
		}

		if (value == null) {
			throw new NullPointerException("value");
		}

		if (fTable.fReadOnly) {
			throw new IllegalStateException(new StringBuilder("BaseTable ").append(fTable.getName()).append(" is readonly").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (fTable.fLock) {
			throw new IllegalStateException(new StringBuilder("BaseTable ").append(fTable.getName()).append(" is locked").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// check value type matches column type
		final Class colClass = column.getType();
		if (!colClass.isAssignableFrom(value.getClass())) {
			throw new IllegalArgumentException(new StringBuilder("value is not of type ").append(colClass.getName()).toString());
		}

		// The old value must be deindexed before the array is overwritten, because deindex reads
		// the value at that offset.
		if (fRowOrdinal != -1) {
			columnIndexes = column.getColumnIndexes();
			if (columnIndexes != null) {
				for (int index = 0; index < columnIndexes.size(); index++) {
					ITableIndex columnIndex = (ITableIndex) columnIndexes.get(index);
					try {
						columnIndex.deindex(fColumnValues, column.getOffset());
					} catch (final BuilderColumnIndexException e) {
						URIPlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
					}
				}
			}
		}

		// The data manager may swap in a canonical equal instance, and that instance is what gets
		// stored.
		final IDataManager dm = column.getDataManager();
		if (dm != null) {
			value = dm.manageObject(value);
			fColumnValues[column.getOffset()] = value;
		}
		else {
			fColumnValues[column.getOffset()] = value;
		}

		// Is this row currently in a table?
		if ((fRowOrdinal != -1)) {
			// Any change to a stored row marks the table dirty so it will be saved.
			fTable.fDirty = true;

			if (columnIndexes != null) {
				for (int index = 0; index < columnIndexes.size(); index++) {
					ITableIndex columnIndex = (ITableIndex) columnIndexes.get(index);
					try {
						// Index failures are logged and not rethrown, so the value stays set even
						// if the index falls out of step.
						columnIndex.index(fColumnValues, column.getOffset(), fRowOrdinal, fTable);
					} catch (final BuilderColumnIndexException e) {
						URIPlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
					}
				}
			}
		}

		// widen the column's display width if this value is longer
		final int width = value.toString().length();
		// Assumes every column is an AbstractColumn; any other IColumn fails with a
		// ClassCastException here.
		final AbstractColumn baseColumn = (AbstractColumn) column;
		final int baseColumn_maxItemWidth = baseColumn._maxItemWidth;
		if (baseColumn_maxItemWidth < width) {
			baseColumn._maxItemWidth = width;
		}
	}

	/**
	 * Set all column values for this row in one operation.
	 * The values have to match the constraints of the table.
	 */
	public void setColumnValues(final Object[] values) {
		// The caller's array is kept as given, with no type checks, copying, index updates or
		// dirty flag.
		fColumnValues = values;
	}

	/**
	 * Get all values in row in one operation.
	 */
	public Object[] getColumnValues() {
		return fColumnValues;
	}

	/**
	 * Method getRowOrdinal.
	 *
	 * @return ordinal position of the row in its table.
	 */
	public final int getRowOrdinal() {
		return fRowOrdinal;
	}

	/**
	 * Method setRowOrdinal.
	 * @param value ordinal position of the row in its table.
	 */
	public void setRowOrdinal(final int value) {
		fRowOrdinal = value;
	}

	/**
	 * Method toString.
	 * @return String
	 */
	@Override
	public String toString() {
		final StringBuffer buf = new StringBuffer();
		buf.append(fTable.getName());
		buf.append(":\t"); //$NON-NLS-1$
		if (fRowOrdinal >= 0) {
			buf.append(fRowOrdinal);
			buf.append(":\t"); //$NON-NLS-1$
		}
		else {
			buf.append('\t');
		}
		buf.append('[');
		int i;
		// Every value but the last is padded to the column's widest value seen; e.g. width 7 and
		// value "abc" gives 4 spaces plus the separator.
		for (i = 0; i < fColumnValues.length - 1; i++) {
			final String val = fColumnValues[i] == null ? "null" : fColumnValues[i].toString(); //$NON-NLS-1$
			buf.append(val);
			buf.append(',');

			int padding = (fTable.fColumns[i]).getMaxColumnWidth() - val.length();
			while (padding > 0) {
				buf.append(' ');
				padding--;
			}
			buf.append(' ');
		}
		// The last value gets no padding. A row with no columns would fail here at index -1.
		buf.append(fColumnValues[i] == null ? "null" : fColumnValues[i].toString()); //$NON-NLS-1$
		buf.append(']');
		return buf.toString();
	}

	public String toString(final String[] columnNamesFilter) {

		final int[] colOffsets = fTable.mapColumnNamesToOffsets(columnNamesFilter);

		final StringBuffer buf = new StringBuffer();
		buf.append(fTable.getName());
		buf.append(":\t"); //$NON-NLS-1$
		if (fRowOrdinal >= 0) {
			buf.append(fRowOrdinal);
			buf.append(":\t"); //$NON-NLS-1$
		}
		else {
			buf.append('\t');
		}
		buf.append('[');
		int i;
		for (i = 0; i < colOffsets.length - 1; i++) {
			// Unlike toString(), this form does not handle null values, and an empty filter fails
			// on the last element.
			final String val = fColumnValues[colOffsets[i]].toString();
			buf.append(val);
			buf.append(',');

			int padding = (fTable.fColumns[colOffsets[i]]).getMaxColumnWidth() - val.length();
			while (padding > 0) {
				buf.append(' ');
				padding--;
			}
			buf.append(' ');
		}
		buf.append(fColumnValues[colOffsets[i]].toString());
		buf.append(']');
		return buf.toString();
	}

	/**
	 * Method removeFromTable.
	 * @see IRow#removeFromTable()
	 */
	public final boolean removeFromTable() {
		fTable.deleteRow(this);
		// The ordinal is cleared after deleteRow, so the table still sees the old ordinal during
		// removal.
		fRowOrdinal = -1;
		return true;
	}

	/** Two rows are equal if they are the same object or share the same column values array.
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object arg0) {
		if (this == arg0) {
			return true;
		}
		else if (arg0 instanceof IRow) {
			// Rows are equal by identity of their value arrays, not by their contents. hashCode is
			// not overridden.
			if (fColumnValues == ((IRow) arg0).getColumnValues()) {
				return true;
			}
			else {
				return false;
			}
		}
		return super.equals(arg0);
	}
}
