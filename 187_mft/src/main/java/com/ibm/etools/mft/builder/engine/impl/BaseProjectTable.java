package com.ibm.etools.mft.builder.engine.impl;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.uri.ISearchPath;

import java.util.List;

/**
 * Table whose rows carry an absolute URI, so that selects can be limited to a search path.
 */
public class BaseProjectTable extends BaseTable {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Created as a field, so this column is registered, and its offset fixed, once the BaseTable
	 * constructor has returned.
	 */
	public final IColumn OBJ_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, "OBJ_ABSOLUTE_URI", false); //$NON-NLS-1$

	public BaseProjectTable(final ISchema schema, final String name) {
		super(schema, name);
	}

	/**
	 * Find all the rows in the table which match the given values in the given columns
	 * and whose absolute URI is contained in the search path.
	 *
	 * @param offsets are offsets of the columns to match
	 * @param values are values of column values
	 * @param results receives the row ordinals of the matching rows
	 * @param searchPath search path the absolute URI of a row must be contained in
	 *
	 * @return number of matching rows written to results
	 */
	protected final int matchValuesWithSearchPath(final int[] offsets, final Object[] values, final int[] results, final ISearchPath searchPath) {
		// The results array must be able to hold every matching row; selectRowsWithSearchPath
		// sizes it to the row count.
		int count = 0;

		/* Use this column for the search path check */
		final int objAbsColOffset = OBJ_ABSOLUTE_URI_COLUMN.getOffset();

		/* Columns Index information on select columns */
		final ITableIndex[] indexes = new ITableIndex[offsets.length];
		// matrixRowResults[i] is left null for any column skipped below.
		final List[] matrixRowResults = new List[offsets.length];
		int minColumnIndexSize = -1;

		int minColumnIndex = -1;

		/* find mark sweep column */
		int markSweepColIdx = -1;
		// Only the first column of type MarkSweep is used to skip CLOSED rows.
		for (int i = 0; i < this.fColumns.length; ++i) {
			if (this.fColumns[i].getType() == MarkSweep.class) {
				markSweepColIdx = i;
				break;
			}
		}

		/* Check if MarkSweep column was included in the set of offsets */
		boolean markSweepExplicit = false;

		/*
		 * Only use indices if they exist on the actual columns in this search
		 * and return the rows that have the minimum number of rows.
		 */
		for (int i = 0; i < offsets.length; ++i) {
			// Offsets index straight into fColumns, so they must be valid column offsets.
			final AbstractColumn column = this.fColumns[offsets[i]];

			if (offsets[i] == markSweepColIdx) {
				markSweepExplicit = true;
			}

			final List columnIndexes = column.getColumnIndexes();
			// Indexes are consulted only for String values, and only the first index on the column
			// is used.
			if (columnIndexes == null || !(values[i] instanceof String)) continue;

			indexes[i] = (ITableIndex) columnIndexes.get(0);
			if (indexes[i] == null) continue;

			matrixRowResults[i] = indexes[i].get(values[i]);
			// Keeps the smallest candidate list. An empty list for an indexed value means no row
			// can match, so the method returns 0 at once.
			if (minColumnIndexSize == -1 || matrixRowResults[i].size() < minColumnIndexSize) {
				minColumnIndexSize = matrixRowResults[i].size();
				if (minColumnIndexSize == 0) return 0;

				minColumnIndex = i;
			}
		}

		// Index path: checks every candidate from the smallest list against all the remaining
		// conditions.
		if (minColumnIndex != -1) {

			for (int i = 0; i < matrixRowResults[minColumnIndex].size(); ++i) {

				int possibleMatchRowOrdinal = ((IRow) matrixRowResults[minColumnIndex].get(i)).getRowOrdinal();

				/* ignore CLOSED rows from search, unless the Markvalue column was explicitly included in the search */
				if (!markSweepExplicit && markSweepColIdx != -1 && this.fRows[possibleMatchRowOrdinal][markSweepColIdx] == MarkSweep.CLOSED) {
					continue;
				}

				/* test other components of column found in this row pass */
				for (int j = 0; j < offsets.length; ++j) {
					// Compares offsets[j] with minColumnIndex, which is a position in offsets and
					// not a column offset. values[j] must not be null here.
					if ((offsets[j] != minColumnIndex) && !values[j].equals(this.fRows[possibleMatchRowOrdinal][offsets[j]])) {
						possibleMatchRowOrdinal = -1;
						break;
					}
				}

				// The absolute URI column is read as a String and must be on the search path.
				if (possibleMatchRowOrdinal != -1 &&
					searchPath.containsAbsUri((String) this.fRows[possibleMatchRowOrdinal][objAbsColOffset])) {
					results[count] = possibleMatchRowOrdinal;
					count++;
				}
			}

			// Once an index has been used, the full table scan below is never run.
			return count;
		}

		/*
		 * Table scan, when no provided index exist on any of the columns in the search.
		 */
		for (int i = 0; i < this.fRows.length; ++i) {
			/* Ignore row if it contains no objects */
			final Object[] row = this.fRows[i];
			// A null slot holds no row, for example one left behind by a delete.
			if (row == null) continue;

			/* ignore CLOSED rows from search, unless the Markvalue column was explicitly included in the search */
			if (!markSweepExplicit && markSweepColIdx != -1 && this.fRows[i][markSweepColIdx] == MarkSweep.CLOSED) {
				continue;
			}

			int j = 0;
			for (; j < offsets.length; ++j) {
				final int col = offsets[j];
				// Every condition must match exactly by equals; a break leaves j below
				// offsets.length.
				if (!values[j].equals(row[col])) break;
			}

			if (j < offsets.length) continue;

			if (!searchPath.containsAbsUri((String) row[objAbsColOffset])) continue;

			results[count] = i;
			count++;
		}

		return count;
	}

	/**
	 * Select the rows whose values in the name where columns are the value
	 * column. No duplicate checking is performed.
	 *
	 * @param where columns to search
	 * @param value object relations to search for
	 * @param searchPath
	 *
	 * @return rows matching selection
	 */
	public final IRow[] selectRowsWithSearchPath(final String[] where, final Object[] value, final ISearchPath searchPath) {
		final int[] offsets = mapColumnNamesToOffsets(where);
		final int[] matchingRows = new int[this.fRows.length];

		final int matches = matchValuesWithSearchPath(offsets, value, matchingRows, searchPath);

		// Returns the shared emptyResult rather than a new array.
		if (matches == 0) return emptyResult;

		final IRow[] results = new DefaultRow[matches];
		for (int i = 0; i < matches; i++) {
			results[i] = createMatchingRow(matchingRows[i]);
		}
		return results;
	}

}
