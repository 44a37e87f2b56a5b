package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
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
	public EsqlObjectCodeTable(ISchema schema) {
		// Column failures are traced only, leaving the table partly defined.
		super(schema, ESQL_OBJECT_TABLE_NAME);
		
		try {
			int i = 0;				
			// Each column gets its position from i in order: URI 0, schema 1, symbol 2, content
			// type 3, data 4, parameters 5, map type 6, start 7, stop 8. The setColumns order
			// below must match these positions.
			OBJ_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, "OBJ_ABSOLUTE_URI", i++, false); //$NON-NLS-1$
			SCHEMA_NAME_COLUMN = new SingletonStringColumn(this, SCHEMA_NAME_COLUMN_NAME, i++, false);
			PUBLIC_SYMBOL_COLUMN = new SingletonStringColumn(this, "PUBLIC_SYMBOL", i++, false); //$NON-NLS-1$
			CONTENT_TYPE_COLUMN = new EsqlContentTypeColumn(this, CONTENT_TYPE_COLUMN_NAME, i++, false);
			DATA_COLUMN = new StringColumn(this, "DATA", i++, false); //$NON-NLS-1$
			PARAMETER_LIST_COLUMN = new SingletonStringColumn(this, PARAMETER_LIST_COLUMN_NAME, i++, false);
			MAP_TYPE_COLUMN = new EsqlMapRoutineTypeColumn(this, MAP_TYPE_COLUMN_NAME, i++, false);
			START_OFFSET_COLUMN = new SingletonIntegerColumn(this, START_OFFSET_COLUMN_NAME, i++, false);
			STOP_OFFSET_COLUMN = new SingletonIntegerColumn(this, STOP_OFFSET_COLUMN_NAME, i++, false);
		
			setColumns(new IColumn[] {
				OBJ_ABSOLUTE_URI_COLUMN, SCHEMA_NAME_COLUMN, PUBLIC_SYMBOL_COLUMN,
				CONTENT_TYPE_COLUMN, DATA_COLUMN, PARAMETER_LIST_COLUMN, MAP_TYPE_COLUMN,
				START_OFFSET_COLUMN, STOP_OFFSET_COLUMN});					
		} catch (Exception e) {
			Trace.trace("Error initializing __esqlObjectTable", e);			 //$NON-NLS-1$
		}
	}

	/**
	 * Works like a plain column match but keeps only rows whose URI the search path contains. No
	 * matches returns the shared emptyResult.
	 */
	public IRow[] selectRowsWithSearchPath(String[] columnNames, Object[] matchValues, ISearchPath searchPath) {
		int[] offsets = mapColumnNamesToOffsets(columnNames);
		// Sized for every row slot, since at most all rows can match.
		int[] match = new int[fRows.length];
		int matchCount = matchValuesWithSearchPath(offsets, matchValues, match, searchPath);

		if (matchCount == 0) {
			return emptyResult;
		} else {
			DefaultRow[] result = new DefaultRow[matchCount];
			for (int i = 0; i < matchCount; i++) {
				result[i] = createMatchingRow(match[i]);
			}
			return result;
		}
	}

	/**
	 * Fills match with row indexes and returns how many it wrote. matchValues must line up with
	 * offsets and hold no nulls, or equals throws.
	 */
	protected int matchValuesWithSearchPath(int[] offsets, Object[] matchValues, int[] match, ISearchPath searchPath) {
		int matchCount = 0;
		int uriCol = OBJ_ABSOLUTE_URI_COLUMN.getOffset();
		for (int i = 0; i < fRows.length; i++) {
			Object[] row = fRows[i];
			// Deleted rows leave null slots in fRows and are skipped.
			if (row != null) { // row is not deleted
				boolean matched = true;
				for (int j = 0; j < offsets.length; j++) {
					int offset = offsets[j];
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

	private ITable ESQL_OBJECT_CODE_TABLE;
	
	private IColumn OBJ_ABSOLUTE_URI_COLUMN;

	private IColumn SCHEMA_NAME_COLUMN;

	private IColumn PUBLIC_SYMBOL_COLUMN;

	private IColumn CONTENT_TYPE_COLUMN;

	private IColumn DATA_COLUMN;

	private IColumn PARAMETER_LIST_COLUMN;

	private IColumn MAP_TYPE_COLUMN;
	
	private IColumn START_OFFSET_COLUMN;
	
	private IColumn STOP_OFFSET_COLUMN;

}
