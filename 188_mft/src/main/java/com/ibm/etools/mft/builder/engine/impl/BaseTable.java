package com.ibm.etools.mft.builder.engine.impl;

import com.ibm.etools.mft.builder.IBuilderConstants;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.index.BuilderColumnIndexException;
import com.ibm.etools.mft.builder.internal.Trace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base class for the build table implementation.
 */
public class BaseTable implements ITable, IBuilderConstants {
	/**
	 * Copyright blurb
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// if true, /this/ table has changed
	boolean fDirty;

	boolean fReadOnly;
	boolean fLock = false;
	int fFreeCount = 0;
	private String fName;
	protected Object[][] fRows;
	private ISchema fSchema;
	protected AbstractColumn[] fColumns;

	/**
	 * Completely empty table.
	 */
	public static final DefaultRow[] emptyResult = new DefaultRow[0];
	/**
	 * Empty column.
	 */
	public static final Object[] emptyColumn = new Object[0];

	/**
	 * Create a table.
	 * 
	 * @param schema
	 * @param name
	 */
	public BaseTable(ISchema schema, String name) {
		fSchema = schema;
		if (name == null) {
			throw new java.lang.NullPointerException("name"); //$NON-NLS-1$
		}
		fName= name;
		// The table starts with ten empty slots, all of them counted as free.
		initialize();
	}
	
	
	private void initialize() {
		// A null slot in fRows marks a free position. fFreeCount must always equal the number of
		// null slots, because numRows, save and the select methods derive the live row count as
		// fRows.length - fFreeCount.
		this.fRows = new Object[10][];
		this.fFreeCount = 10;
	}
	
	/**
	 * Get the name of this table
	 * 
	 * @return
	 */
	public final String getName() {
		return fName;
	}

	/**
	 * Map columnNames to their offsets in the columns array.
	 * 
	 * @param columnNames the names of the columns to map, must not be null.
	 * @return the offsets.
	 */
	protected int[] mapColumnNamesToOffsets(String[] columnNames) {
		// Every name must exist. An unknown name throws IllegalArgumentException that reports its
		// position, so callers never get a -1 offset back.
		int offsets[] = new int[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			offsets[i] = -1;
			for( int c = 0; c< fColumns.length; c++) {
				String name = fColumns[c].getName();
				if( columnNames[i].equals(name)) {
					offsets[i] = c;
					break;
				}
			}
			// todo: better error message
			if (offsets[i] == -1)
				throw new IllegalArgumentException("columnNames["+Integer.toString(i)+"]: no such column \"" + columnNames[i]+"\""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return offsets;
	}
	
	/**
	 * 
	 * Map a single column name to its offset in the columns array.
	 * @param colName
	 * @return Column offet if match, else error
	 */
	private int mapColumnNamesToOffsets(String colName) {
		
		// This uses the first column whose name matches. Unlike getColumn, a missing name throws
		// here instead of returning null.
		for (int i = 0; i < fColumns.length; i++) {
			if (fColumns[i].getName().equals(colName)) {
				return i;
			}
		}
		// todo: more descriptive error message
		throw new IllegalArgumentException("No such column:"+colName); //$NON-NLS-1$
	}


	/**
	 * Find all rows that match "values" in "columnOffsets"
	 * 
	 * @param columnOffsets column offsets from mapColumnNamesToOffset, must not be null
	 * @param values key values, must not be null
	 * @param matchedRows receives the ordinals of the matching rows, must not be null
	 * @return the number of matches.
	 */
	protected int matchValues(int[] columnOffsets, Object[] values, int[] matchedRows) {
		// The result lists slot ordinals in matchedRows. Callers size that array to fRows.length,
		// which bounds the number of matches.
		ITableIndex[] candidates = null;
		List[] candidateSets = null;
		int countMatches = 0;
		int cardinality = -1;
		int cardinalityOffset = -1;
		int markSweepOffset = -1;
		boolean includeMarked = false;
		
		// find the MarkSweep column (alleged by exhaustion)
		for (int i = 0; i < fColumns.length; i++) {
			if( fColumns[i].getType() == MarkSweep.class) {
				markSweepOffset = i;
				break;
			}
		}
		
		candidates = new ITableIndex[columnOffsets.length];
		candidateSets = new List[columnOffsets.length];
		for (int j = 0; j < columnOffsets.length; j++) {
			AbstractColumn col = fColumns[columnOffsets[j]];
			if( columnOffsets[j] == markSweepOffset) {
				includeMarked = true;
			}
			List indexList = col.getColumnIndexes();
			// look for a string column index
			if (indexList != null && values[j] instanceof String) {
				// todo: value must match, take first hit - this is a poor assumption
				candidates[j] = (ITableIndex)indexList.get(0);
				if (candidates[j] != null) {
					candidateSets[j] = candidates[j].get(values[j]);
					// This keeps the smallest candidate list, so the row scan below touches as few
					// rows as possible. For example, with lists of 40 and 3 rows, only the 3 rows
					// are checked.
					if (cardinality == -1 || candidateSets[j].size() < cardinality) {
						cardinality = candidateSets[j].size();
						// An empty list for any indexed key means no row can match all keys, so
						// the method returns early.
						if (cardinality == 0) {
							return 0;
						}
						cardinalityOffset = j;
					}
				}
			}
		}

		if (cardinalityOffset != -1) {
			for (int i = 0; i < candidateSets[cardinalityOffset].size(); i++) {
				int rowNo = ((IRow)candidateSets[cardinalityOffset].get(i)).getRowOrdinal();
				if( includeMarked || markSweepOffset <=-1 || fRows[rowNo][markSweepOffset] != MarkSweep.CLOSED) {
					for (int j = 0; j < columnOffsets.length; j++) {
						// The chosen key is skipped because its index lookup already matched it.
						// Every other key is compared with values[j].equals, so values must not
						// contain null.
						if (j != cardinalityOffset && !values[j].equals(fRows[rowNo][columnOffsets[j]])) {
							rowNo = -1;
							break;
						}
					}
					if (rowNo != -1) {
						matchedRows[countMatches] = rowNo;
						countMatches++;
					}
				}
			}
			return countMatches;
		}

		// With no usable index, every live slot is scanned in ordinal order.
		for (int i = 0; i < fRows.length; i++) {
			Object[] row = fRows[i];
			// is row deleted?
			if( row != null) {
				if( includeMarked || markSweepOffset == -1 || fRows[i][markSweepOffset] != MarkSweep.CLOSED) { 
					boolean matched = true;
					for (int j = 0; j < columnOffsets.length; j++) {
						int offset = columnOffsets[j];
						if (!values[j].equals(row[offset])) {
							matched = false;
							break;
						}
					} // end for
					if (matched) {
						matchedRows[countMatches] = i;
						countMatches++;
					}
				}
			}
		}
		
		return countMatches;
	}

	/**
	 * Add a row to table
	 * 
	 * @param row row to insert, its values are copied, must not be null
	 * @return the row just inserted with the new ordinal
	 */
	public final IRow insert(IRow row) {
		if( fReadOnly)
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		if( fLock)
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
	
		// The stored row is a clone of the caller's values, so later changes to the caller's array
		// do not reach the table.
		DefaultRow dup = new DefaultRow(this); 
		
		this.fDirty = true;
		
		if( fFreeCount == 0) {
			// no free slot left, grow by a fixed block of rows
			Object newRows[][]= new Object[fRows.length + 130][this.fColumns.length];
			System.arraycopy(fRows, 0, newRows, 0, fRows.length);
			dup.setColumnValues((Object[])row.getColumnValues().clone());
			dup.setRowOrdinal(fRows.length);
			newRows[fRows.length] = dup.getColumnValues();
			for (int i = fRows.length + 1; i < newRows.length; i++) {
				newRows[i] = null;
			}
			this.fRows = newRows;
			this.fFreeCount = 129;
		} else {
			// This reuses the lowest free ordinal, so ordinals of deleted rows are handed out
			// again.
			for( int i = 0; i< fRows.length; i++) {
				if( fRows[i] == null) {
					// found open slot
					dup.setColumnValues((Object[])row.getColumnValues().clone());
					dup.setRowOrdinal(i);
					fRows[i] = dup.getColumnValues();
					fFreeCount--; // reclaimed a slot
					break;
				}
			}
		}
		// The row is indexed only after it is stored and has its final ordinal.
		indexRow(dup);
		return dup;
	}
	
	/**
	 * Update all matching rows.
	 * 
	 * @param columnNames the names of the columns to match on, must not be null
	 * @param values the matching  values, must not be null
	 * @param updateColumns the names of the columns to update, must not be null
	 * @param updateValues the values of the columns to update
	 * @see BaseTable#delete
	 */
	public final IStatus update(String[] columnNames, Object[] values, String[] updateColumns, Object[] updateValues) {
		if( fReadOnly)
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		if( fLock)
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		int columnOffsets[] = mapColumnNamesToOffsets(columnNames);
		int updateOffsets[] = mapColumnNamesToOffsets(updateColumns);
		int matchedRows[] = new int[fRows.length];
		int countMatches = matchValues(columnOffsets, values, matchedRows);
		if( countMatches > 0)
			fDirty = true;		
		for (int i = 0; i < countMatches; i++) {
			int rowNo = matchedRows[i];
			Object[] row = fRows[rowNo];
			// The row must be deindexed while it still holds its old values, then indexed again
			// after the change. Otherwise the indexes keep entries under stale keys.
			deindexRow(row);
			for (int j = 0; j < updateOffsets.length; j++) {
				row[updateOffsets[j]] = updateValues[j];
			}
			indexRow(row, rowNo);
		}
		return new Status(IStatus.OK, "com.ibm.etools.mft.uri", IStatus.OK, "successfully updated", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Delete all matching rows
	 * 
	 * @param columnNames the names of the columns to match on, must not be null
	 * @param values the matching values, must not be null
	 */
	public final IStatus delete(String[] columnNames, Object[] values) {
		if( fReadOnly)
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		if( fLock)
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		int columnOffsets[] = mapColumnNamesToOffsets(columnNames);
		int matchedRows[] = new int[fRows.length];
		int countMatches = matchValues(columnOffsets, values, matchedRows);
		if( countMatches > 0)
			fDirty = true;		
		// A row ordinal can appear more than once in matchedRows. The set makes sure each slot is
		// cleared and counted as free only once.
		HashSet deindexed = new HashSet();
		for (int i = 0; i < countMatches; i++) {
			int rowNo = matchedRows[i];
			// multiple matches on indexes may reduce to a single row.. need to check
			// at deindex time
			if( !deindexed.contains(matchedRows[i])) {
				deindexed.add(matchedRows[i]);
				deindexRow(fRows[matchedRows[i]]);
				fRows[rowNo] = null;
			}
		}
		fFreeCount += deindexed.size();
		return new Status(IStatus.OK, "com.ibm.etools.mft.uri", IStatus.OK, "successfully deleted", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Delete row from this table.
	 * 
	 * @param row the row to delete
	 */
	public final boolean deleteRow(IRow row) {
		// A row with a negative ordinal, such as one returned by selectAndDeleteRows, is not in
		// the table. It returns false before the read-only and lock checks.
		int rowNo = row.getRowOrdinal();
		if( rowNo < 0)
			return false;
		if( fReadOnly)
			throw new IllegalStateException("BaseTable "+this.getName()+" is readonly"); //$NON-NLS-1$
		if( fLock)
			throw new IllegalStateException("BaseTable "+this.getName()+" is locked"); //$NON-NLS-1$
		deindexRow(row);
		// fFreeCount is raised only if the slot was occupied, so deleting the same row twice keeps
		// the count right.
		if( fRows[rowNo] != null) {
			fRows[rowNo] = null;
			fFreeCount++;
		}
		fDirty = true;
		return true;
	}
	/**
	 * Delete all rows matching a select operation from this table.
	 * 
	 * @param selectOperation
	 */
	public final IStatus deleteRows(ISelectOperation selectOperation) {
		if( fReadOnly)
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		if( fLock)
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		DefaultRow row = new DefaultRow(this);
		
		for (int i = 0; i < fRows.length; i++) {
			if( fRows[i] != null) {
				row.setColumnValues(fRows[i]);
				row.setRowOrdinal(i);
				
				Object columnValues[] = row.getColumnValues();
				// A row whose values are all null or blank strings is deleted whatever
				// selectOperation says. A row with no columns never counts as mostly empty.
				boolean mostlyEmpty = false;
				
				if (columnValues.length > 0) { 
					mostlyEmpty = true;
					
					for (int j = 0; j < columnValues.length; j++) {
						
						if (columnValues[j] == null) continue;
						
						if (	( columnValues[j] instanceof String) &&
								!"".equals(((String) columnValues[j]).trim() ) ) { //$NON-NLS-1$
							mostlyEmpty = false;
							break;
						}
						
						if( !( columnValues[j] instanceof String)) {
							mostlyEmpty = false;
							break;
						}
					} // for j < columnValues.length
				}
				
				if( mostlyEmpty || selectOperation.select(row)) {
					deindexRow(fRows[i]);
					fRows[i] = null;
					fFreeCount++;
					// A new view object is used after a deletion, so the one just passed to select
					// is not reused.
					row = new DefaultRow(this);
					fDirty = true;
				}
			}
		}
		return new Status(IStatus.OK, "com.ibm.etools.mft.uri", IStatus.OK, "successfully deleted", null); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#isDirty()
	 */
	public boolean isDirty() {
		return fDirty;
	}
	
	/**
	 * Initialize the columns of a tab using the stream and add in rows
	 * 
	 * @param input
	 */
	public final void load(DataInputStream input) throws IOException {		
		int nColumns = input.readInt();
		// todo: obviously if the columncount is /different/ the results will be undefined
		String columnNames[] = new String[nColumns];
		for (int i = 0; i < nColumns; i++) {
			columnNames[i] = input.readUTF();
		}
		// Stored columns are mapped by name, so their order in the stream may differ from
		// fColumns. Any stored name the table lacks throws here.
		int[] columnOffsets = mapColumnNamesToOffsets(columnNames);
		int nRows = input.readInt();
		this.fDirty = false;
		
		// some wiggleroom
		this.fRows = new Object[nRows + 10][];
		this.fFreeCount = 10;
		for (int r = 0; r < nRows; r++) {
			Object row[] = new Object[fColumns.length];
			this.fRows[r] = row;
			for (int i = 0; i < nColumns; i++) {
				int offset = columnOffsets[i];
				if (offset == -1)
					continue;
				row[offset] = (fColumns[offset].read(input));
				// This records the widest value text seen per column. A null value read from the
				// stream would fail here.
				int valueLength = row[offset].toString().length();
				if (fColumns[offset]._maxItemWidth < valueLength) {
					fColumns[offset]._maxItemWidth = valueLength;
				}
			}
			indexRow(row, r);
		}
	}
	/**
	 * Serialize table into output stream.
	 * 
	 * @param output
	 * @exception IOException
	 */
	public final void save(DataOutputStream output) throws IOException {
		Trace.trace("-->>BaseTable.save(DataInputStream)"); //$NON-NLS-1$
		// The live row count is written first, followed by only the non-null slots in ordinal
		// order, each with its values in fColumns order.
		int nRows = this.fRows.length - this.fFreeCount;
		int nColumns = fColumns.length;
		Trace.trace("\twriting columnCount=" + nColumns); //$NON-NLS-1$
		output.writeInt(nColumns);
		for (int i = 0; i < nColumns; i++) {
			String columnName = fColumns[i].getName();
			Trace.trace("\t\twriting columnName \"" + columnName +"\""); //$NON-NLS-1$ //$NON-NLS-2$
			output.writeUTF(columnName);
		}
		Trace.trace("\twriting rowCount=" + nRows); //$NON-NLS-1$
		output.writeInt(nRows);
		Trace.trace("\twriting rows"); //$NON-NLS-1$
		for (int r = 0; r < this.fRows.length; r++) {
			Object[] row = this.fRows[r];
			if( row == null) {
				continue;
			}
			for (int i = 0; i < nColumns; i++) {
				fColumns[i].write(output, row[i]);
			}
		}
		this.fDirty = false;
		Trace.trace("<<--BaseTable.load(DataInputStream)"); //$NON-NLS-1$
	}
	/**
	 * 
	 * Search the table for columns matching columnNames and values then take columnName
	 * @param columnNames the table will be searched for rows which have columns called this values. May not be null
	 * @param values
	 * @param columnName take the value of this column, out of the matching rows
	 * @return a concerete typed array
	 * @see BaseTable
	 */
	public final Object[] selectColumn(String[] columnNames, Object[] values, String columnName) {
		int[] columnOffsets = mapColumnNamesToOffsets(columnNames);
		int[] matchedRows = new int[fRows.length];
		int countMatches = matchValues(columnOffsets, values, matchedRows);
		int columnSelectedOffset = mapColumnNamesToOffsets(columnName);
		// The result array has the column's own element type, so callers can cast it to that array
		// type.
		Object result[] = (Object[])Array.newInstance(fColumns[columnSelectedOffset].getType(), countMatches);
		
		for (int i = 0; i < countMatches; i++) {
			result[i] = fRows[matchedRows[i]][columnSelectedOffset];
		}
		return result;
	}
	
	/**
	 * Select all rows in the current table accepted by selectOperation.
	 * 
	 * @param selectOperation
	 * @return array of matching rows.
	 */
	public final IRow[] selectRows(ISelectOperation selectOperation) {
 
		// This is sized to the live row count, which is the most rows select can accept.
		DefaultRow startRow[] = new DefaultRow[this.fRows.length - this.fFreeCount];
		int cardinality = 0;
 		DefaultRow row = new DefaultRow(this);
		for (int i = 0; i < this.fRows.length; i++) {
			if( this.fRows[i] != null) {  
				row.setColumnValues(this.fRows[i]);
				row.setRowOrdinal(i);
				
				Object columnValues[] = row.getColumnValues();
				boolean mostlyEmpty = false;
				
				if (columnValues.length > 0) { 
					mostlyEmpty = true;
					
					for (int j = 0; j < columnValues.length; j++) {
						
						if (columnValues[j] == null) continue;
						
						if (	( columnValues[j] instanceof String) &&
								!"".equals(((String) columnValues[j]).trim() ) ) { //$NON-NLS-1$
							mostlyEmpty = false;
							break;
						}
						
						if( !( columnValues[j] instanceof String)) {
							mostlyEmpty = false;
							break;
						}
					} // for j < columnValues.length
				}
				
				// Mostly empty rows are never offered to selectOperation and never returned.
				if( !mostlyEmpty) {
					if( selectOperation.select(row)) {
						startRow[cardinality] = row;
						// The selected view is kept in the result, so a new view object is needed
						// for the next slot.
						row = new DefaultRow(this);
		 				cardinality++;
					}
				}
			}
		}
		if( cardinality == 0)
			return emptyResult;
		DefaultRow results[] = new DefaultRow[cardinality]; 
		System.arraycopy(startRow, 0, results, 0, cardinality);
		return results;
	}


	/**
	 * Find all matching rows.
	 * 
	 * @param columnNames
	 * @param values
	 * @return all matches, may be 0 length.
	 * @see BaseTable
	 */
	public final IRow[] selectRows(String[] columnNames, Object[] values) {
		int[] columnOffsets = mapColumnNamesToOffsets(columnNames);
		int[] matchedRows = new int[fRows.length];
		int countMatches = matchValues(columnOffsets, values, matchedRows);
		if( countMatches == 0)
			return emptyResult;
		DefaultRow result[] = new DefaultRow[countMatches];
		for (int i = 0; i < countMatches; i++) {
			result[i] = new DefaultRow(this);
			result[i].setRowOrdinal(matchedRows[i]);
			// Each result points at the stored value array of its slot, not at a clone.
			result[i].setColumnValues(fRows[matchedRows[i]]);
		}
		
		return result;
	}

	/**
	 * Select matching rows and delete the entire instance.
	 * 
	 * @param columnNames the names of the columns to match on, may not be null
	 * @param values the matching values, may not be null
	 * @return the deleted rows
	 * @see BaseTable#update
	 */
	public final IRow[] selectAndDeleteRows(String[] columnNames, Object[] values) {
		if( fReadOnly)
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		if( fLock)
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		int[] columnOffsets = mapColumnNamesToOffsets(columnNames);
		int[] matchedRows = new int[fRows.length];
		int countMatches = matchValues(columnOffsets, values, matchedRows);
		if( countMatches == 0)
			return emptyResult;
		
		this.fDirty = true;
		
		DefaultRow result[] = new DefaultRow[countMatches];
		for (int i = 0; i < countMatches; i++) {			
			result[i] = new DefaultRow(this);
			// Ordinal -1 marks the returned rows as detached, so deleteRow on them returns false.
			result[i].setRowOrdinal(-1);
			result[i].setColumnValues(fRows[matchedRows[i]]);
			// only the index references the row at this stage
			deindexRow(fRows[matchedRows[i]]);

			// delete all references
			fRows[matchedRows[i]] = null;
		}

		this.fFreeCount += countMatches;
		
		return result;
	}
	/**
	 * Find all rows that match selectOperation and remove them from this table.
	 * 
	 * @param selectOperation
	 * @return the rows matching selectOperaiton
	 */
	public IRow[] selectAndDeleteRows(ISelectOperation selectOperation) {
		if( fReadOnly)
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		if( fLock)
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		// This is sized to the live row count, which covers every row that can be removed.
		DefaultRow startRow[] = new DefaultRow[this.fRows.length - this.fFreeCount];
		int cardinality = 0;
		DefaultRow row = new DefaultRow(this);
		for (int i = 0; i < this.fRows.length; i++) {
			if( this.fRows[i] != null) {
				row.setColumnValues(this.fRows[i]);
				row.setRowOrdinal(i);
				
				Object columnValues[] = row.getColumnValues();
				boolean mostlyEmpty = false;
				
				if (columnValues.length > 0) { 
					mostlyEmpty = true;
					
					for (int j = 0; j < columnValues.length; j++) {
						
						if (columnValues[j] == null) continue;
						
						if (	( columnValues[j] instanceof String) &&
								!"".equals(((String) columnValues[j]).trim() ) ) { //$NON-NLS-1$
							mostlyEmpty = false;
							break;
						}
						
						if( !( columnValues[j] instanceof String)) {
							mostlyEmpty = false;
							break;
						}
					} // for j < columnValues.length
				}
				
				if( mostlyEmpty || selectOperation.select(row)) {
					// Mostly empty rows are removed and counted, but they are not stored in
					// startRow.
					if( !mostlyEmpty)
						startRow[cardinality] = row;
					deindexRow(fRows[i]);
					fRows[i] = null;
					row = new DefaultRow(this);
					cardinality++;
					this.fFreeCount++;
				}
			}
		}
		if( cardinality == 0)
			return emptyResult;
		this.fDirty = true;
		DefaultRow results[] = new DefaultRow[cardinality]; 
		System.arraycopy(startRow, 0, results, 0, cardinality);
		return results;
	}
	
	/**
	 * Get an seminal column 
	 * 
	 * @param name 
	 * @return
	 * @see IColumn
	 */
	public final IColumn getColumn(String name) {
		for (int i = 0; i < fColumns.length; i++) {
			AbstractColumn column = fColumns[i];
			if (column.getName().equals(name)) {
				return column;
			}
		}
		return null;
	}
	
	/**
	 * Get a copy of the columns array, or null if no columns were added.
	 */
	public final IColumn[] getColumns() {
		// This returns a new array each call, so callers can change it without touching fColumns.
		if (fColumns == null)
			return null;
		IColumn[] clone = new IColumn[fColumns.length];
		System.arraycopy(fColumns, 0, clone, 0, clone.length);
		return clone;
	}

	public final ISchema getSchema() {
		return this.fSchema;
	}

	public final String toString() {
		StringBuffer result = new StringBuffer();
		result.append("readonly="); //$NON-NLS-1$
		result.append(this.fReadOnly);
		result.append("\nlocked="); //$NON-NLS-1$
		result.append(this.fLock);
		result.append("\nColumns: ["); //$NON-NLS-1$
		int i;
		// This assumes at least one column and at least one slot. The last column and the last
		// slot are printed outside the loops so they carry no trailing separator.
		for (i = 0; i < this.fColumns.length - 1; i++) {
			result.append(this.fColumns[i].getName());
			result.append(",\t"); //$NON-NLS-1$
		}
		result.append(this.fColumns[i].getName());
		result.append("]\nRows:\n\t"); //$NON-NLS-1$
		int j;
		for (j = 0; j < this.fRows.length - 1; j++) {
			Object row[] = this.fRows[j];
			if( row != null) {
				int k = 0;
				result.append("[");//$NON-NLS-1$
				for (; k < row.length - 1; k++) {
					Object value = row[k];
					if (value == null) {
						result.append("null,\t"); //$NON-NLS-1$
					} else {
						result.append(value.toString());
						result.append(",\t"); //$NON-NLS-1$
					}
				}
				Object value = row[k];
				if (value == null) {
					result.append("null]\n\t"); //$NON-NLS-1$
				} else {
					result.append(value.toString());
					result.append("]\n\t"); //$NON-NLS-1$
				}
			} else {
				result.append("[null]\n\t"); //$NON-NLS-1$
			}
		}
		Object row[] = this.fRows[j];
		if( row != null) {
			int k = 0;
			result.append("[");//$NON-NLS-1$
			for (; k < row.length - 1; k++) {
				Object value = row[k];
				if (value == null) {
					result.append("null,\t"); //$NON-NLS-1$
				} else {
					result.append(value.toString());
					result.append(",\t"); //$NON-NLS-1$
				}
			}
			Object value = row[k];
			if (value == null) {
				result.append("null]\n"); //$NON-NLS-1$
			} else {
				result.append(value.toString());
				result.append("]\n"); //$NON-NLS-1$
			}
		} else {
			result.append("[null]\n"); //$NON-NLS-1$
		} 
		return result.toString();
	}
	
	/**
	 * Lock the current table
	 */
	public final void lock() {
		fLock = true;		
	}
	
	/**
	 * Unlock the current table
	 */
	public final void unlock() {
		fLock = false;
	}
	
	public final boolean isLocked() {
		return fLock;
	}	
	
	/**
	 * Is this table readonly?
	 */
	final public void clear() {
		
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		
		AbstractColumn column;
		// Every index of every column is cleared before storage is reset, so no index refers to a
		// dropped ordinal.
		for(int col=0;col<fColumns.length;col++){
			column=fColumns[col];
			List columnIndexes = column.getColumnIndexes();
			if (columnIndexes!=null) {
				//Clear every index of this column
				for(int index=0;index<columnIndexes.size();index++){
					ITableIndex columnIndex = (ITableIndex)columnIndexes.get(index);
					columnIndex.clearIndex();
				}
			}
		}
		
		fDirty=true;
		// Back to ten empty slots and a free count of ten.
		initialize();														//Reset row storage
	}
	
	public final boolean isReadOnly() {
		return fReadOnly;
	}


	public int numRows() {
		// Live rows are the slots minus the free ones. For example, 140 slots with 129 free gives
		// 11 rows.
		return fRows.length - fFreeCount;
	}


	private void indexRow(IRow row) {
		for( int i = 0; i< this.fColumns.length; i++) {
			List indexes = this.fColumns[i].getColumnIndexes();
			if( indexes != null) {
				for( int j = 0; j< indexes.size(); j++) {
					ITableIndex index = (ITableIndex)indexes.get(j);
					try {
						// Indexing failures are printed and skipped, so an index may miss a row
						// while the table still holds it.
						index.index(row);
					} catch(BuilderColumnIndexException e) {
						// TODO log
						e.printStackTrace();
					}
				}
			}
		}		
	}

	private void indexRow(Object[] values, int rowNo) {
		for( int i = 0; i< this.fColumns.length; i++) {
			List indexes = this.fColumns[i].getColumnIndexes();
			if( indexes != null) {
				for( int j = 0; j< indexes.size(); j++) {
					ITableIndex index = (ITableIndex)indexes.get(j);
					try {
						index.index(values, i, rowNo, this);
					} catch(BuilderColumnIndexException e) {
						// TODO log
						e.printStackTrace();
					}
				}
			}
		}		
	}
	private void deindexRow(IRow row) {
		for (int i = 0; i < this.fColumns.length; i++) {
			List indexes = this.fColumns[i].getColumnIndexes();
			if (indexes != null) {
				for (int j = 0; j < indexes.size(); j++) {
					ITableIndex index = (ITableIndex) indexes.get(j);
					try {
						index.deindex(row);
					} catch (BuilderColumnIndexException e) {
						// TODO log
						e.printStackTrace();
						// A deindex failure leaves the entry in that index, but the remaining
						// indexes are still processed.
						Trace.trace(
							"BaseTable: Exception during deindexing the following row: " //$NON-NLS-1$
								+ row.toString()
								+ ": " //$NON-NLS-1$
								+ e.getMessage());						
					}
				}
			}
		}
	}
	
	private void deindexRow(Object[] values) {
		for( int i = 0; i< this.fColumns.length; i++) {
			List indexes = this.fColumns[i].getColumnIndexes();
			if( indexes != null) {
				for( int j = 0; j< indexes.size(); j++) {
					ITableIndex index = (ITableIndex)indexes.get(j);
					try {
						index.deindex(values, i);						
					} catch(BuilderColumnIndexException e) {
						// TODO log
						e.printStackTrace();
						Trace.trace(
							"BaseTable: Exception during deindexing the following row: " //$NON-NLS-1$
								+ values.toString()
								+ ": " //$NON-NLS-1$
								+ e.getMessage());						
					}
				}
			}
		}		
	}
	/**
	 * Create a row view on the stored row at ordinal i.
	 */
	protected DefaultRow createMatchingRow(int i) {
		DefaultRow dup = new DefaultRow(this); 
		dup.setRowOrdinal(i);
		// The view points at the stored array, so it reflects later updates to that slot.
		dup.setColumnValues(fRows[i]);
		return dup;
	}
	int internalAddColumn(AbstractColumn column) {
		if( column == null)
			throw new NullPointerException("column"); //$NON-NLS-1$
		// The columns array grows by one per column. The return value is the new column's offset,
		// which is also its position in every row array.
		if( this.fColumns == null) {
			this.fColumns = new AbstractColumn[1];
			this.fColumns[0] = column;
			return 0;
		} 
		AbstractColumn oldColumns[] = this.fColumns;
		this.fColumns = new AbstractColumn[this.fColumns.length + 1];
		System.arraycopy(oldColumns, 0, this.fColumns, 0, oldColumns.length );
		this.fColumns[oldColumns.length] = column;
		return this.fColumns.length -1;
	}
}
