/*
 * Holds ESQL object-code rows and adds a query that filters them by a search path.
 * selectRowsWithSearchPath turns the column names into offsets. It then has
 * matchValuesWithSearchPath collect the indexes of live rows whose named cells equal the given
 * values and whose OBJ_ABSOLUTE_URI the search path contains, and builds a result row for each
 * index.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;
import com.ibm.etools.mft.uri.ISearchPath;

/**
 * Esql Object Code Table
 */
public class EsqlObjectCodeTable extends BaseTable implements IEsqlObjectCodeConstants {

	/**
	 * Constructor for EsqlObjectCodeTable
	 */
	// The columns in the 2012 engine's form (the 228/229 builder's callers read them as public
	// fields): each column takes the table's next position when it is made, in this order.
	public final IColumn BUILDER_ID_COLUMN = new SingletonStringColumn(this, "BUILDER_ID", false); //$NON-NLS-1$
	public final IColumn OBJ_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, "OBJ_ABSOLUTE_URI", false); //$NON-NLS-1$
	public final IColumn SCHEMA_NAME_COLUMN = new SingletonStringColumn(this, SCHEMA_NAME_COLUMN_NAME, false);
	public final IColumn PUBLIC_SYMBOL_COLUMN = new SingletonStringColumn(this, "PUBLIC_SYMBOL", false); //$NON-NLS-1$
	public final IColumn CONTENT_TYPE_COLUMN = new EsqlContentTypeColumn(this, CONTENT_TYPE_COLUMN_NAME, false);
	public final IColumn DATA_COLUMN = new StringColumn(this, "DATA", false); //$NON-NLS-1$
	public final IColumn PARAMETER_LIST_COLUMN = new SingletonStringColumn(this, PARAMETER_LIST_COLUMN_NAME, false);
	public final IColumn MAP_TYPE_COLUMN = new EsqlMapRoutineTypeColumn(this, MAP_TYPE_COLUMN_NAME, false);
	public final IColumn START_OFFSET_COLUMN = new SingletonIntegerColumn(this, START_OFFSET_COLUMN_NAME, false);
	public final IColumn STOP_OFFSET_COLUMN = new SingletonIntegerColumn(this, STOP_OFFSET_COLUMN_NAME, false);
	public final IColumn MARK_SWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP", false); //$NON-NLS-1$

	public EsqlObjectCodeTable(ISchema schema) {
		super(schema, ESQL_OBJECT_TABLE_NAME);
	}

	public IRow[] selectRowsWithSearchPath(String[] columnNames, Object[] matchValues, ISearchPath searchPath) {
		int[] offsets = mapColumnNamesToOffsets(columnNames);
		// Sized for the worst case of every row matching; only the first matchCount entries are
		// filled.
		int[] match = new int[fRows.length];
		int matchCount = matchValuesWithSearchPath(offsets, matchValues, match, searchPath);

		// No match yields the inherited emptyResult rather than a new zero-length array.
		if (matchCount == 0) {
			return emptyResult;
		} else {
			DefaultRow[] result = new DefaultRow[matchCount];
			for (int i = 0; i < matchCount; i++) {
				// match holds row indexes in ascending order, so the results keep table order.
				result[i] = createMatchingRow(match[i]);
			}
			return result;
		}
	}

	/**
	 * Fills match with the indexes of matching rows and returns how many it wrote. matchValues[j]
	 * is compared with the cell at offsets[j], so the two arrays must line up and each value must
	 * be non-null. For example, offsets {1, 2} with values {uri, S} keep only rows whose cells 1
	 * and 2 equal uri and S. With no offsets, every live row goes on to the search path check.
	 */
	protected int matchValuesWithSearchPath(int[] offsets, Object[] matchValues, int[] match, ISearchPath searchPath) {
		int matchCount = 0;
		int uriCol = OBJ_ABSOLUTE_URI_COLUMN.getOffset();
		for (int i = 0; i < fRows.length; i++) {
			Object[] row = fRows[i];
			if (row != null) { // row is not deleted
				boolean matched = true;
				for (int j = 0; j < offsets.length; j++) {
					int offset = offsets[j];
					// equals is called on the match value, so a null cell just fails the test, and
					// the first mismatch ends the loop.
					if (!matchValues[j].equals(row[offset])) {
						matched = false;
						break;
					}
				}
				if (matched) {

					// check the search path
					if (searchPath.containsAbsUri((String)row[uriCol])) {
						match[matchCount++] = i;
					}
				}
			}
		}
		return matchCount;
	}	

}
