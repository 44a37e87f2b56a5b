/*
 * Keeps an in-memory map from each value of one column to the list of rows holding that value, so
 * rows can be looked up by it. Rows go in through index and out through deindex, and both read the
 * key from the indexed column. A key whose list becomes empty is dropped from the map. The
 * Object[] overloads wrap raw values in a DefaultRow before delegating. Lookups return either the
 * stored rows as a read-only list or their row ordinals.
 */
package com.ibm.etools.mft.builder.engine.index;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseColumnIndex implements ITableIndex {

	public static final String copyright = ""; //$NON-NLS-1$

	private String _indexName = ""; //$NON-NLS-1$

	IColumn _indexedColumn;

	private ITable _table;

	/**
	 * Scratch row reused by deindex(Object[], int); the indexing overload builds a fresh row
	 * instead, because index keeps a reference to the row it stores.
	 */
	IRow tempRow;

	// This contains the mapping of symbol strings (Objects) to arrayLists of
	// IRows
	Map _columnStringIndex = new HashMap();

	public BaseColumnIndex(String indexName, IColumn indexedColumn, ITable table) {
		_indexName = indexName;
		_indexedColumn = indexedColumn;
		_table = table;
		tempRow = new DefaultRow(_table);
		_indexedColumn.addColumnIndex(this);
	}

	public String getName() {
		return _indexName;
	}

	public void clearIndex() {
		_columnStringIndex.clear();
	}

	/**
	 * Duplicates are checked with List.contains, so a row equal to one already under the key is
	 * not added again, at a cost linear in that list's length.
	 */
	public void index(IRow row) throws BuilderColumnIndexException {
		Object key = row.getColumnValue(_indexedColumn);
		Object rowList = _columnStringIndex.get(key);
		if (rowList != null) {
			if (rowList instanceof List) {
				if (!((List) rowList).contains(row)) {
					((List) rowList).add(row);
				}
			} else {
				throw new BuilderColumnIndexException(
						"Index does not contain array list objects when indexing"); //$NON-NLS-1$
			}
		} else {
			List newRowList = new ArrayList();
			newRowList.add(row);
			_columnStringIndex.put(key, newRowList);
		}
	}

	public void index(Object[] row, int column, int rowOrdinal, ITable table)
			throws BuilderColumnIndexException {
		IRow newTempRow = new DefaultRow(table);
		newTempRow.setColumnValues(row);
		newTempRow.setRowOrdinal(rowOrdinal);
		index(newTempRow);
	}

	public void deindex(IRow row) throws BuilderColumnIndexException {
		Object key = row.getColumnValue(_indexedColumn);
		if (key == null) {
			return;
		}
		Object rowList = _columnStringIndex.get(key);
		if (rowList != null) {
			if (rowList instanceof List) {
				((List) rowList).remove(row);
				// Remove the key and associated list from index if list is now
				// empty (avoids unnecessary .contains() checks)
				if (((List) rowList).size() == 0) {
					_columnStringIndex.remove(key);
				}
			} else {
				throw new BuilderColumnIndexException(
						"Index does not contain list objects when deindexing"); //$NON-NLS-1$
			}
		} else {
			// This key does not exist in index
			_columnStringIndex.remove(key);
		}
	}

	public void deindex(Object[] row, int column)
			throws BuilderColumnIndexException {
		// The shared tempRow gets ordinal -1. Removal in deindex(IRow) goes through List.remove,
		// which compares by equals, so a stored row is removed only if it equals this temporary
		// row.
		tempRow.setColumnValues(row);
		tempRow.setRowOrdinal(-1);
		deindex(tempRow);
	}

	/**
	 * Ordinals come out in the order the rows were indexed; a key with no list gives an empty
	 * array.
	 */
	public int[] getRowOrdinals(Object key) {
		Object matchedRows = _columnStringIndex.get(key);
		if (matchedRows instanceof List) {
			List matchedRowsList = (List) matchedRows;
			int[] results = new int[matchedRowsList.size()];
			for (int i = 0; i < results.length; i++) {
				results[i] = ((IRow) matchedRowsList.get(i)).getRowOrdinal();
			}
			return results;
		} else {
			return new int[0];
		}
	}

	/**
	 * The result is a read-only view of the stored list, so later changes to that same list show
	 * through it; a missing key gives a new empty list.
	 */
	public List get(Object key) {
		Object matchedRows = _columnStringIndex.get(key);
		if (matchedRows instanceof List) {
			return Collections.unmodifiableList((List) matchedRows);
		} else {
			return new ArrayList();
		}
	}

}
