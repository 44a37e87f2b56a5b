package com.ibm.etools.mft.builder.engine.index;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.uri.ISearchPath;

import java.util.ArrayList;
import java.util.List;

public final class SymbolColumnIndex extends BaseColumnIndex {

	public static final String copyright = ""; //$NON-NLS-1$

	public SymbolColumnIndex(String indexName, IColumn indexedColumn,
			ITable table) {
		super(indexName, indexedColumn, table);
	}

	private static IRow[] emptyIRowArray = new IRow[0];

	public void index(IRow row) throws BuilderColumnIndexException {
		String key = (String) row.getColumnValue(_indexedColumn);
		if (key.regionMatches(0, "esql://routine/", 0, 15)) { //$NON-NLS-1$
			int locationGate = key.indexOf("#"); //$NON-NLS-1$
			if (locationGate > -1) {
				key = key.substring(locationGate + 1, key.length());
			} else {
				return;
			}
		} else {
			return;
		}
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

	public void deindex(IRow row) throws BuilderColumnIndexException {
		String key = (String) row.getColumnValue(_indexedColumn);
		if (key == null) {
			return;
		}
		// The key is derived exactly as in index, so a row is removed from the same list it was
		// added to.
		if (key.regionMatches(0, "esql://routine/", 0, 15)) { //$NON-NLS-1$
			int locationGate = key.indexOf("#"); //$NON-NLS-1$
			if (locationGate > -1) {
				key = key.substring(locationGate + 1, key.length());
			} else {
				return;
			}
		} else {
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

	public IRow[] getIRows(Object key, ISearchPath searchPath) {
		List matchingList = get(key);
		ArrayList matchingIRows = new ArrayList();
		for (int i = 0; i < matchingList.size(); i++) {
			IRow matchRow = (IRow) matchingList.get(i);
			// Column 0 is read as a String URI, and only rows whose URI the search path contains
			// are kept, in list order.
			if (searchPath.containsAbsUri((String) matchRow.getColumnValues()[0])) {
				matchingIRows.add(matchingList.get(i));
			}
		}
		return (IRow[]) matchingIRows.toArray(emptyIRowArray);
	}

}
