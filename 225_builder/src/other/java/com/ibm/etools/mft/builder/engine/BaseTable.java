/*
 * Keeps a table's rows in memory as an array of slots, each slot a value array indexed like
 * fColumns or null when free, and answers inserts, criteria queries, updates and deletes on it.
 * Queries map column names to offsets, matchValues collects the occupied slots whose values equal
 * every criterion, and the caller then reads, rewrites or frees those slots. Mutators throw
 * IllegalStateException while the table is read-only or locked and set fDirty when they change
 * rows; load and save reset it. fFreeCount must always equal the number of null slots, and
 * setColumns must run before load, save or any name-based query.
 */
package com.ibm.etools.mft.builder.engine;

import com.ibm.etools.mft.builder.IBuilderConstants;
import com.ibm.etools.mft.builder.Trace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class provides data storage services for logical tables.
 * A table does not exist in its own schema unless it has been
 * added to the schema's list of tables.
 * Once a table is added to a schema, it is saved
 * when the schema is saved.
 *
 */
public class BaseTable implements ITable,IBuilderConstants
{
	static public final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$
	
	/**
	 * indicates if the data in the table has changed since the
	 * table was loaded from a file
	 */
	boolean fDirty = false;
	/**
	 * When true, every mutator throws IllegalStateException, while reads still work.
	 */
	boolean fReadOnly = false;
	/**
	 * Set by lock and cleared by unlock; like fReadOnly, it makes every mutator throw.
	 */
	boolean fLock = false;


	/**
	 * fName
	 * name of this table
	 */
	private String fName = null;
	
	/**
	 * fRows
	 * table data
	 */
	private Object[][] fRows = null;
	
	/**
	 * Number of free cells in fRows.
	 */
	private int fFreeCount = 0;

	/**
	 * containing schema or null if not contained
	 */
	private ISchema fSchema = null;
	
	/**
	 * array of this table's columns
	 */
	private IColumn[] fColumns;
	
	
	/**
	 * Returned when nothing matches, so a query with no match allocates nothing and gives a
	 * zero-length array rather than null.
	 */
	private static final Row[] emptyResult = new Row[0];
	private static final Object[] emptyColumn = new Object[0];    		


	public BaseTable(
		ISchema	aParentSchema,
		String aName
		)
	{
		this.fSchema = aParentSchema;
		if (null == aName) throw new NullPointerException("name");
		fName = aName;
		initialize();
	}

	/**
	 * Resets storage to ten free slots; save derives its row count as fRows.length minus
	 * fFreeCount, and clear uses the same pair to spot an empty table.
	 */
	private void initialize()
	{
		// Table has no data in it yet.
		fRows = new Object[10][];
		fFreeCount = 10;
	}
	
	/**
	 * @return String containing the name fo this table
	 */
	public final String getName()
	{
		return fName;
	}
	
	
	/*=====================================================
	 * Utility Methods
	 *===================================================*/

	/**
	 * Sets the columns of this table.
	 */
	protected final void setColumns(IColumn[] aColumns)
	{
		// Columns fix the width of every row array and the offsets that all queries use, so the
		// array must be non-null and non-empty.
		if (null==aColumns)throw new IllegalArgumentException("columns");
		if (aColumns.length==0)throw new IllegalStateException("columns.length==0");
		
		fColumns = aColumns;
	}
	
	/**
	 * Translates each name to its index in fColumns by linear search and leaves -1 for a name that
	 * matches no column. Example: with columns a, b, c, the names {c, x} map to {2, -1}.
	 */
	private int[] mapColumnNamesToOffsets(String[] aColumnNameArray)
	{
		int[] answer = new int[aColumnNameArray.length];
		for (int i = 0; i < aColumnNameArray.length; i++) 
		{
			answer[i] = -1; // Initialize with invalid value.
			for (int j = 0; j < fColumns.length; j++) 
			{
				String colName = fColumns[j].getName();
				if (aColumnNameArray[i].equals(colName))
				{
					answer[i] = j;
					break;
				}
			}
		}
		return answer;
	}

	private int mapColumnNamesToOffsets(String aColumnName)
	{
		for (int j = 0; j < fColumns.length; j++) 
		{
			String colName = fColumns[j].getName();
			if (colName.equals(aColumnName))
			{
				return j;
			}
		}
		return -1;
	}

	/**
	 * Writes, in ascending order, the slot index of each occupied row whose value at every offset
	 * equals the matching criterion value, and returns how many it wrote. Values are compared with
	 * values[col].equals, so criterion values must be non-null; an empty criteria list matches
	 * every occupied slot. The output array needs at least as many entries as fRows has slots.
	 */
	private int matchValues(int[] offsets, Object[] values, int[] outputMatchingRows)
	{
		int matches = 0;
		//this loop is for each row
		for (int row = 0; row < fRows.length; row++) 
		{
			Object[] rowValues = fRows[row];
			if (null != rowValues)
			{
				// This loop is for each match criterion
				int col = 0;
				for (; col < offsets.length; col++) 
				{
					int valueOffset = offsets[col];
					Object value = values[col]; 
					if (!value.equals(rowValues[valueOffset]))
					{
						break;
					}
				}
				// col reaches offsets.length only when no criterion broke out of the loop, that
				// is, when all of them matched.
				if (col == offsets.length)
				{
					outputMatchingRows[matches++] = row;
				}
			}
		}
		return matches;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#insert(com.ibm.etools.mft.builder.engine.Row)
	 */
	public final Row insert(Row row)
	{
		if (fReadOnly)
		{
			throw new IllegalStateException("BaseTable is readonly");
		}
		if (fLock)
		{
			throw new IllegalStateException("BaseTable is locked");
		}

		// The stored array is a clone of the caller's values and is the very array the returned
		// Row holds, so later edits to the argument do not reach the table, but edits through the
		// returned Row do.
		Row answer = new Row(this);
		
		// Mark the table dirty
		fDirty = true;
		// See if we need to expand the rows array
		if (fFreeCount == 0)
		{
			// With no free slot left, storage grows by ten. Example: a full 10-slot table becomes
			// 20 slots, the new row goes into slot 10, and slots 11 to 19 stay free, which is why
			// fFreeCount becomes 9.
			Object[][] newRows = new Object[fRows.length+10][fColumns.length];
			System.arraycopy(fRows,0,newRows,0,fRows.length);
			answer.fColumnValues = (Object[]) row.fColumnValues.clone();
			answer.fRowOrdinal = fRows.length;
			// Now try to put the data into the array
			newRows[fRows.length] = answer.fColumnValues;
			// Need to init all remaining cells as null
			for (int i = fRows.length+1; i < newRows.length; i++)
			{
				// The new array was created with empty inner arrays, which matchValues, save and
				// toString would take as occupied rows; nulling them marks those slots free, so
				// the slots agree with fFreeCount.
				newRows[i] = null;
			}
			fRows = newRows;
			fFreeCount = 9;
		}
		else
		{
			// Walk over each existing cell in the rows array
			// and insert the data in a null slot
			for (int i = 0; i < fRows.length; i++)
			{
				// Reuses the lowest free slot, so the returned ordinal is that slot's index; a
				// non-zero fFreeCount guarantees such a slot exists.
				if (fRows[i]==null)
				{
					answer.fColumnValues = (Object[]) row.fColumnValues.clone();
					answer.fRowOrdinal = i;
					fRows[i] = answer.fColumnValues;
					fFreeCount--;
					break;
				}
			}
	
		}
		return answer;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#update(java.lang.String[], java.lang.Object[], java.lang.String[], java.lang.Object[])
	 */
	public final IStatus update(
		String[] criterionFieldName,
		Object[] criterionFieldValue,
		String[] newFieldName,
		Object[] newFieldValue)
	{
		if (fReadOnly)
		{
			throw new IllegalStateException("BaseTable is readonly");
		}
		if (fLock)
		{
			throw new IllegalStateException("BaseTable is locked");
		}

		// Matching slots are all found first, and then each match gets the same new values written
		// into its stored array in place.
		int[] colNumbers = mapColumnNamesToOffsets(criterionFieldName);
		int[] newColNumbers = mapColumnNamesToOffsets(newFieldName);
		int[] working = new int[fRows.length];
		int matches = matchValues(colNumbers, criterionFieldValue, working);
		if (matches>0)
		{
			// Any match marks the table dirty, even when the new values equal the old ones.
			fDirty = true;
		}
		for (int i = 0;i<matches;i++)
		{
			int row = working[i];
			Object[] cols = fRows[row];
			for (int j = 0; j < newColNumbers.length; j++)
			{
				// Writes into the shared row array, so Rows returned earlier by insert or
				// selectRows for this slot see the new values.
				cols[newColNumbers[j]] = newFieldValue[j];
			}
		}
		return new Status(IStatus.OK,"com.ibm.etools.mft.builder",0,"successfully inserted",null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#delete(java.lang.String[], java.lang.Object[])
	 */
	public final IStatus delete(String[] criterionFieldName, Object[] criterionFieldValue)
	{
		if (fReadOnly)
		{
			throw new IllegalStateException("BaseTable is readonly");
		}
		if (fLock)
		{
			throw new IllegalStateException("BaseTable is locked");
		}
		int[] colNumbers = mapColumnNamesToOffsets(criterionFieldName);
		int[] working = new int[fRows.length];
		// Matched slots become free and may be reused by the next insert, so an ordinal held by an
		// earlier Row can then point to a different row.
		int matches = matchValues(colNumbers, criterionFieldValue, working);
		if (matches>0)
		{
			fDirty = true;
		}
		for (int i = 0;i<matches;i++)
		{
			int row = working[i];
			fRows[row] = null;
		}
		fFreeCount += matches;
		return new Status(IStatus.OK,"com.ibm.etools.mft.builder",0,"successfully inserted",null);
	}
	
	public boolean isDirty()
	{
		return fDirty;
	}

	/*=====================================================
	 * persistence Methods
	 *===================================================*/

	public final void load(DataInputStream anInput) throws IOException
	{
		Trace.trace("-->>BaseTable.load(DataInputStream)");//$NON-NLS-1$
		int readColumnCount  = anInput.readInt();
		Trace.trace("\tColumn count in input stream = "+readColumnCount);//$NON-NLS-1$
		String[] columnNameArray = new String[readColumnCount];
		for (int i = 0; i < readColumnCount; i++) 
		{
			String colName = anInput.readUTF();
			columnNameArray[i] = colName;
			Trace.trace("\t\tRead column name \""+colName+"\"");//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Stored columns are matched to the current columns by name, so a stream whose column
		// order differs from fColumns still puts each value at the right offset.
		int[] colNumbers = mapColumnNamesToOffsets(columnNameArray);
		int rowCount = anInput.readInt();
		Trace.trace("\tRow count in input stream = "+rowCount);//$NON-NLS-1$
		fDirty =false;
		// Loaded rows fill slots 0 to rowCount-1, and ten free slots are added after them.
		// Example: 3 stored rows give 13 slots with fFreeCount 10, so a later save writes 13 - 10
		// = 3 rows.
		fRows = new Object[rowCount+10][];
		fFreeCount = 10;
		
		for (int r = 0; r < rowCount; r++)
		{
			Trace.trace("\t\tReading row "+r);//$NON-NLS-1$
			// Each row array has the full width of fColumns; current columns that are absent from
			// the stream stay null.
			Object[] columns = new Object[fColumns.length];
			fRows[r] = columns;
			for (int c = 0; c < readColumnCount; c++)
			{
				int fColNumber = colNumbers[c];
				if (fColNumber != -1)
				{
					Object value = fColumns[fColNumber].read(anInput);
					columns[fColNumber] = value;
				}
			}
		}
		
		Trace.trace("<<--BaseTable.load(DataInputStream)");//$NON-NLS-1$
	}
	
	public final void save(DataOutputStream anOutput) throws IOException
	{
		Trace.trace("-->>BaseTable.save(DataInputStream)");//$NON-NLS-1$
		
		// The row count written first must equal the number of non-null slots written below, which
		// holds as long as fFreeCount counts exactly the null slots.
		int rowCount = fRows.length - fFreeCount;
		int colCount = fColumns.length;
		Trace.trace("\twriting columnCount="+colCount);//$NON-NLS-1$
		anOutput.writeInt(colCount);
		for (int j = 0;j<colCount;j++)
		{
			String colName = fColumns[j].getName();
			Trace.trace("\t\twriting columnName \""+colName+"\"");//$NON-NLS-1$ //$NON-NLS-2$
			anOutput.writeUTF(colName);
		}
		Trace.trace("\twriting rowCount="+rowCount);//$NON-NLS-1$
		anOutput.writeInt(rowCount);
		Trace.trace("\twriting rows");//$NON-NLS-1$
		
		for (int i = 0;i<fRows.length;i++)
		{
			Object[] cols = fRows[i];
			if (cols != null)
			{
				for (int j = 0;j<colCount;j++)
				{
					// Values are written in fColumns order using each column's own encoding, the
					// same order as the names written above, which load uses to map them back.
					fColumns[j].write(anOutput, cols[j]);
				}
			}
		}
		// After saving, the in-memory table matches what was persisted, so it is no longer dirty.
		fDirty = false;
		Trace.trace("<<--BaseTable.load(DataInputStream)");//$NON-NLS-1$
	}

	
	
	/*=====================================================
	 * public Methods
	 *===================================================*/

	public final Object[] selectColumn(
		String[] criterionFieldNameList,
		Object[] criterionFieldValueList,
		String returnFieldName)
	{
		int[] colNumbers = mapColumnNamesToOffsets(criterionFieldNameList);
		int[] working = new int[fRows.length];
		int matches = matchValues(colNumbers, criterionFieldValueList, working);
		// The return column is only looked up when there are matches; with none, the shared empty
		// array is returned.
		if (matches==0)
		{
			return emptyColumn;
		}
		int returnColNumber = mapColumnNamesToOffsets(returnFieldName);
		Object[] answer = new Object[matches];
		for (int i = 0; i < matches; i++) 
		{
			int row = working[i];
			Object[] cols = fRows[row];
			answer[i] = cols[returnColNumber];
		}
		return answer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#selectRows(java.lang.String[], java.lang.Object[])
	 */
	public final Row[] selectRows(String[] criterionFieldNameList, Object[] criterionFieldValueList)
	{
		int[] colNumbers = mapColumnNamesToOffsets(criterionFieldNameList);
		int[] working = new int[fRows.length];
		int matches = matchValues(colNumbers, criterionFieldValueList, working);
		if (matches==0)
		{
			return emptyResult;
		}
		Row[] answer = new Row[matches];
		for (int i = 0; i < matches; i++) 
		{
			answer[i] = new Row(this);
			// Each Row shares the stored array and carries its slot index as ordinal, so edits
			// made through it change the table.
			answer[i].fRowOrdinal = working[i];
			answer[i].fColumnValues = fRows[working[i]];
		}
		return answer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#selectAndDeleteRows(java.lang.String[], java.lang.Object[])
	 */
	public final Row[] selectAndDeleteRows(String[] criterionFieldName, Object[] criterionFieldValue)
	{
		if (fReadOnly)
		{
			throw new IllegalStateException("BaseTable is readonly");
		}
		if (fLock)
		{
			throw new IllegalStateException("BaseTable is locked");
		}

		int[] colNumbers = mapColumnNamesToOffsets(criterionFieldName);
		int[] working = new int[fRows.length];
		int matches = matchValues(colNumbers, criterionFieldValue, working);
		if (matches==0)
		{
			return emptyResult;
		}
		fDirty = true;
		Row[] answer = new Row[matches];
		for (int i = 0; i < matches; i++) 
		{
			answer[i] = new Row(this);
			// The slot is freed right below and a later insert may reuse it, so no slot index
			// would stay valid for this Row.
			answer[i].fRowOrdinal = -1; // meaningless
			answer[i].fColumnValues = fRows[working[i]];
			// Free the cell in the table.
			fRows[working[i]] = null;
		}
		// Each returned Row still holds its removed array, so its values can still be read after
		// the slot is freed.
		fFreeCount+= matches;
		return answer;
	}

	
	/**
	 * Linear search by name; returns null when no column has that name.
	 */
	public final IColumn getColumn(String aColumnName)
	{
		for (int i = 0; i < fColumns.length; i++)
		{
			IColumn column = fColumns[i];
			String columnName = column.getName();
			if (columnName.equals(aColumnName))
			{
				return column;
			}
		}
		return null;
	}

	public final IColumn[] getColumns()
	{
		return fColumns;
	}
	
	public final ISchema getSchema() 
	{
		return fSchema;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString()
	{
		// Prints the flags, the column names and every slot, writing the last column and the last
		// slot outside their loops so that no trailing separator follows them; a free slot prints
		// as [null].
		StringBuffer answer = new StringBuffer();
		
		answer.append("readonly=");
		answer.append(fReadOnly);
		answer.append("\nlocked=");
		answer.append(fLock);
		answer.append("\nColumns: [");

		int i = 0;
		for (; i < fColumns.length-1; i++) 
		{
			answer.append(fColumns[i].getName());
			answer.append(",\t");
		}
		answer.append(fColumns[i].getName());
		answer.append("]");
		answer.append("\nRows:\n\t");
		for (i = 0; i < fRows.length-1; i++)
		{
			Object[] row = fRows[i];
			if (null!=row)
			{
				answer.append("[");
				int j = 0;
				for (; j < row.length-1; j++)
				{
					Object column = row[j];
					if (null == column)
					{
						answer.append("null,\t");
						continue;
					}
					answer.append(column.toString());
					answer.append(",\t");
				}
				Object column = row[j];
				if (null == column)
				{
					answer.append("null]\n\t");
				}
				else
				{
					answer.append(column.toString());
					answer.append("]\n\t");
				}
			}
			else
			{
				answer.append("[null]\n\t");
			}
		}
		Object[] row = fRows[i];
		if (null!=row)
		{
			answer.append("[");
			int j = 0;
			for (; j < row.length-1; j++)
			{
				Object column = row[j];
				if (null == column)
				{
					answer.append("null,\t");
					continue;
				}
				answer.append(column.toString());
				answer.append(",\t");
			}
			Object column = row[j];
			if (null == column)
			{
				answer.append("null]\n");
			}
			else
			{
				answer.append(column.toString());
				answer.append("]\n");
			}
		}
		else
		{
			answer.append("[null]\n");
		}
		
		
		return answer.toString();
	}

	public final void lock()
	{
		fLock = true;
	}
	
	public final void unlock()
	{
		fLock = false;
	}
	
	public final boolean isLocked()
	{
		return fLock;
	}
	


	public final void clear()
	{
		if (fReadOnly)
		{
			throw new IllegalStateException("BaseTable is readonly");
		}
		if (fLock)
		{
			throw new IllegalStateException("BaseTable is locked");
		}
		// A table that is already empty is left as it is and not marked dirty.
		if (fRows.length == fFreeCount)
		{
			return;	
		}
		fDirty = true;
		// Replacing the array drops all rows at once in memory; any saved stream is untouched
		// until the next save.
		initialize();
	}

	public final boolean isReadOnly()
	{
		return fReadOnly;
	}

}
