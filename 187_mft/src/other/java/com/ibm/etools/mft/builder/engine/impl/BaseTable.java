/*
 * Keeps an in-memory table whose rows are Object arrays held in the slot array fRows, where a null
 * slot is free space and fFreeCount counts those slots. Columns are appended through
 * internalAddColumn, and each column may carry indexes that indexRow and deindexRow keep in step
 * with every insert, update and delete. Name-based queries map column names to offsets and go
 * through matchValues, which narrows candidates with a String index when one exists and otherwise
 * scans all slots. Mutators throw while the table is read-only or locked and set fDirty, load and
 * save move column names and row values through data streams, and row arrays are sized from
 * fColumns, so columns must exist before rows arrive.
 */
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
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BaseTable implements ITable,IBuilderConstants {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Set by insert, the delete paths, update with matches and clear; reset to false by load and
	 * save.
	 */
	boolean fDirty;
	/**
	 * The mutating methods throw IllegalStateException while this is true; it starts false.
	 */
	boolean fReadOnly;
	/**
	 * Set and cleared by lock and unlock; the mutating methods refuse to run while it is true.
	 */
	boolean fLock;
	/**
	 * Number of null slots in fRows, so fRows.length minus this is the live row count used by
	 * numRows, save and the predicate selects.
	 */
	int fFreeCount=0;
	private String fName;
	/**
	 * Slot array of row values; a row's ordinal is its index here and a null entry marks a free
	 * slot that insert may reuse.
	 */
	protected Object[][] fRows;
	private ISchema fSchema;
	/**
	 * Columns in offset order; position j here is position j in every row array and in the offsets
	 * built from names.
	 */
	protected AbstractColumn[] fColumns;
	/**
	 * Shared zero-length result returned whenever a select finds nothing, so no array is allocated
	 * for empty results.
	 */
	final protected static DefaultRow[] emptyResult=new DefaultRow[0];
	final protected static Object[] emptyColumn=new Object[0];
    final public boolean fDebug=false;
	
	/**
	 * Only the name is checked for null; the schema is stored as given. Storage starts with ten
	 * free slots.
	 */
	public BaseTable(ISchema schema,String name) {
		fLock=false;
		fDirty=false;
		fReadOnly=false;
		fSchema=schema;
		if (name==null) {
			throw new NullPointerException("name"); //$NON-NLS-1$
		}
		fName=name;
		initialize();
	}
	
	/**
	 * Ten null slots, all counted as free; clear calls this again to drop every row at once.
	 */
	private void initialize(){
	    fRows=new Object[10][];		
		fFreeCount=10;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#getName()
	 */
	public final String getName() {
		return fName;
	}
	
	/**
	 * Finds, for each requested name, the offset of the first column with an equal name, keeping
	 * input order: with columns [a,b,c] the names [c,a] give [2,0]. An unknown name throws
	 * IllegalArgumentException naming its position, and an empty name array yields an empty offset
	 * array.
	 */
	protected int[] mapColumnNamesToOffsets(String[] columnNames) {
		int[] offsets=new int[columnNames.length];
		
		for (int i=0;i<columnNames.length;i++) {
			AbstractColumn column;
			offsets[i]=-1;
			
			for (int j=0;j<fColumns.length;j++) {
				column=fColumns[j];
				
				String name=column.getName();
				if (columnNames[i].equals(name)) {
					offsets[i]=j;
					break;
				}
			}

			if (offsets[i]==-1) {
				throw new IllegalArgumentException("columnNames["+Integer.toString(i)+"]: no such column \""+columnNames[i]+"\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		
		return offsets;
	}
	
	/**
	 * Single-name form used by selectColumn; returns the offset of the first column with that name
	 * or throws IllegalArgumentException.
	 */
	private int mapColumnNamesToOffsets(String columnName){
		AbstractColumn column;
		for (int i = 0; i < fColumns.length; i++) {
			column = fColumns[i];
			
			String name=column.getName();
			if (name.equals(columnName)) {
				return i;
			}
		}
		
		throw new IllegalArgumentException("No such column:" + columnName); //$NON-NLS-1$
	}
	
	/**
	 * Writes the ordinals of matching rows into results, in ascending slot order for the scan
	 * path, and returns how many were written; callers size results to fRows.length, which bounds
	 * the count. Conditions are ANDed and compared with values[j].equals against the stored value.
	 */
	protected int matchValues(int[] offsets,Object[] values,int[] results) {
		int searchColumnIndex=-1;
		ITableIndex[] searchColumnIndexes=new ITableIndex[offsets.length];
		List[] matrixRowResults = new List[offsets.length];
		
		int count=0;
		int searchColumnSize=-1;
		int minCoumnIndex = -1;
		/** If search column has MarkSweep condition 'CLOSED', that column should be excluded unless explicitly specified as a search condition*/
		int markSweepColIdx = -1;		
		// Only the first column whose type is MarkSweep is treated as the sweep column.
		for(int i=0;i<fColumns.length;i++){
		    if(fColumns[i].getType() == MarkSweep.class){
		        markSweepColIdx = i;
		        break;
		    }
		}
		
		boolean markSweepExplicit = false;
		/**
		  * if any indexed search columns are available, use the smallest of them and simple compare
		 */
		for(int i=0;i<offsets.length;i++){
			AbstractColumn column = this.fColumns[offsets[i]];
			//search for any selected markswept rows
			if(offsets[i]==markSweepColIdx){
			    markSweepExplicit = true;
			}
			
			List columnIndexes = column.getColumnIndexes();
			
			if (columnIndexes!=null && values[i] instanceof String) {
				//Just handle String type
				searchColumnIndex = 0;
				searchColumnIndexes[i]=(ITableIndex) columnIndexes.get(searchColumnIndex);
				
				if(searchColumnIndexes[i]!=null){
				    matrixRowResults[i] =  searchColumnIndexes[i].get(values[i]);
				
					if (searchColumnSize == -1 || matrixRowResults[i].size()< searchColumnSize) {
						searchColumnSize=matrixRowResults[i].size();
						
						/* Shortcut:  If any one of search column has no rows, return 0*/
						if(searchColumnSize==0)
						    return 0;
						
						minCoumnIndex = i;
					}
				}
			}			
		}
		
		// Index path: each candidate IRow gives an ordinal into fRows, and its stored values are
		// checked against the conditions before the ordinal is recorded.
		if (minCoumnIndex != -1) {
			for (int i = 0; i < matrixRowResults[minCoumnIndex].size(); i++) {
				int potentialMatchRowOrdinal = ((IRow) matrixRowResults[minCoumnIndex].get(i)) .getRowOrdinal();
				/* if MarkSweep column present and if condition not explicit, exclude the row whose MarkSweep value == 'CLOSED' */
				if(markSweepExplicit==false && markSweepColIdx > -1&&fRows[potentialMatchRowOrdinal][markSweepColIdx]==MarkSweep.CLOSED)
					continue;
				for (int j = 0; j < offsets.length; j++) {
					if (offsets[j] != minCoumnIndex) {
						if (values[j].equals(fRows[potentialMatchRowOrdinal][offsets[j]]) == false) {
							// -1 marks the candidate as rejected so it is not recorded below.
							potentialMatchRowOrdinal = -1;
							break;
						}
					}
				}
				if (potentialMatchRowOrdinal != -1) {
					results[count] = potentialMatchRowOrdinal;
					count++;
				}
			}
			return count;
		}
		
		count=0;
		
		// No usable index: every slot is checked, with free slots and CLOSED sweep rows skipped.
		for (int i=0;i<fRows.length;i++) {
			Object[] row=fRows[i];
			
			/*skip empty slots and exclude the row whose MarkSweep value == 'CLOSED' */
			if(row==null || (markSweepExplicit==false && markSweepColIdx > -1&&fRows[i][markSweepColIdx]==MarkSweep.CLOSED))
				continue;
				
			boolean match=true;
			
			for (int j=0;j<offsets.length;j++) {
				int col=offsets[j];
				
				if (values[j].equals(row[col])==false) {
					match=false;
					break;
				}
			}
			
			if (match) {
				results[count]=i;
				count++;
			}
		}
		
		return count;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#insert(com.ibm.etools.mft.builder.engine.IRow)
	 */
	final public IRow insert(IRow row) {
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		DefaultRow result=new DefaultRow(this);
		
		fDirty=true;
		
		// Growth example: with 10 full slots the array becomes 20 long, the new row takes ordinal
		// 10 and nine slots remain free.
		if (fFreeCount==0) {
			Object[][] tempRows=new Object[fRows.length+10][fColumns.length];
			System.arraycopy(fRows,0,tempRows,0,fRows.length);
			result.setColumnValues((Object[])row.getColumnValues().clone());
			result.setRowOrdinal(fRows.length);
			tempRows[fRows.length]=result.getColumnValues();
			// The two-dimensional allocation created an empty array for every new slot; nulling
			// the slots after the new row marks them free, matching fFreeCount of 9.
			for (int i=fRows.length+1;i<tempRows.length;i++) {
				tempRows[i]=null;
			}
			
			fRows=tempRows;
			fFreeCount=9;
		}
		else {
			// Free slots exist, so the lowest null slot is reused and the row keeps that ordinal.
			for (int i=0;i<fRows.length;i++) {
				if (fRows[i]==null) {
					result.setColumnValues((Object[])row.getColumnValues().clone());
					result.setRowOrdinal(i);
					fRows[i]=result.getColumnValues();
					fFreeCount--;
					break;
				}
			}
		}
		
		indexRow(result);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#update(java.lang.String[], java.lang.Object[], java.lang.String[], java.lang.Object[])
	 */
	final public IStatus update(String[] whereColumn,Object[] whereValue,String[] updateColumn,Object[] updateValue) {
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		int[] whereOffsets=mapColumnNamesToOffsets(whereColumn);
		int[] updateOffsets=mapColumnNamesToOffsets(updateColumn);
		
		int[] matchingRows=new int[fRows.length];
		int matches=matchValues(whereOffsets,whereValue,matchingRows);
		
		if (matches>0) {
			fDirty=true;
		}
		
		for (int i=0;i<matches;i++) {
			int rowOrdinal=matchingRows[i];
			Object[] row=fRows[rowOrdinal];
			// Must run before the overwrite below, or the indexes would look for the new values
			// and leave stale entries.
			deindexRow(row);
			
			for (int j=0;j<updateOffsets.length;j++) {
				row[updateOffsets[j]]=updateValue[j];
			}
			
			indexRow(row,rowOrdinal);
		}
		
		return new Status(0,"com.ibm.etools.sfm.mft.uri",0,"successfully updated",null); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#delete(java.lang.String[], java.lang.Object[])
	 */
	final public IStatus delete(String[] whereColumn,Object[] whereValue) {
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		
		int[] offsets=mapColumnNamesToOffsets(whereColumn);
		
		int[] matchingRows=new int[fRows.length];
		int matches=matchValues(offsets,whereValue,matchingRows);
		
		if (matches>0) {
			fDirty=true;
		}
		
		for (int i=0;i<matches;i++) {
			int row=matchingRows[i];
			deindexRow(fRows[matchingRows[i]]);
			fRows[row]=null;
		}
		fFreeCount+=matches;
		
		return new Status(0,"com.ibm.etools.sfm.mft.uri",0,"successfully deleted",null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A negative ordinal marks a row already detached from the table, such as those returned by
	 * selectAndDeleteRows, and returns false before the read-only and lock checks.
	 */
	final public boolean deleteRow(IRow row) {
		int rowOrdinal=row.getRowOrdinal();
		if (rowOrdinal<0) {
			return false;
		}
		
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable "+getName()+" is readonly"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable "+getName()+" is locked"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		deindexRow(row);
		fRows[rowOrdinal]=null;
		fFreeCount+=1;
		fDirty=true;
		
		return true;
	}
	
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#deleteRows(com.ibm.etools.mft.builder.engine.ISelectOperation)
	 */
	final public IStatus deleteRows(ISelectOperation op) {
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		DefaultRow r=new DefaultRow(this);
		
		for (int i=0;i<fRows.length;i++) {
			if (fRows[i]!=null) {
				r.setColumnValues(fRows[i]);
				r.setRowOrdinal(i);
			
				if (op.select(r)) {
					deindexRow(fRows[i]);
					fRows[i]=null;
					fFreeCount++;
					r=new DefaultRow(this);
					fDirty=true;
				}
			}
		}
		
		return new Status(0,"com.ibm.etools.sfm.mft.uri",0,"successfully deleted",null); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public boolean isDirty(){
		return fDirty;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#load(java.io.DataInputStream)
	 */
	final public void load(DataInputStream istr) throws IOException {
				
		int serializedColumnCount=istr.readInt();
		String[] columnNames=new String[serializedColumnCount];

		for (int i=0;i<serializedColumnCount;i++) {
			columnNames[i]=istr.readUTF();
		}

		int[] offsets=mapColumnNamesToOffsets(columnNames);
		
		int serializedRowCount=istr.readInt();
		fDirty=false;
		// Rows fill slots 0 to n-1 with ten free slots after them: 3 serialized rows give an array
		// of 13 with fFreeCount 10.
		fRows=new Object[serializedRowCount+10][];
		fFreeCount=10;
		
		for (int i=0;i<serializedRowCount;i++) {
			Object[] row=new Object[fColumns.length];
			fRows[i]=row;
			
			for (int j=0;j<serializedColumnCount;j++) {
				int columnOffset=offsets[j];
				
				if (columnOffset!=-1) {
					row[columnOffset]=fColumns[columnOffset].read(istr);
					
					// The longest toString length seen is kept in the column's _maxItemWidth,
					// which only grows.
					int width = row[columnOffset].toString().length();
					/*
					 * Track the longest item width of each column.
					 */
					int colMaxWidth = fColumns[columnOffset]._maxItemWidth;
					if(colMaxWidth < width)
						fColumns[columnOffset]._maxItemWidth = width;
				}
			}
			
			indexRow(row,i);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#save(java.io.DataOutputStream)
	 */
	final public void save(DataOutputStream ostr) throws IOException {
		Trace.trace("-->>BaseTable.save(DataInputStream)"); //$NON-NLS-1$
		int rowCount=fRows.length-fFreeCount;
		int columnCount=fColumns.length;
		
		Trace.trace("\twriting columnCount="+columnCount); //$NON-NLS-1$
		ostr.writeInt(columnCount);

		for (int i=0;i<columnCount;i++) {
			AbstractColumn col=fColumns[i];
			String columnName=col.getName();
			Trace.trace("\t\twriting columnName \""+columnName+"\""); //$NON-NLS-1$ //$NON-NLS-2$
			ostr.writeUTF(columnName);
		}
		
		Trace.trace("\twriting rowCount="+rowCount); //$NON-NLS-1$
		ostr.writeInt(rowCount);
		Trace.trace("\twriting rows"); //$NON-NLS-1$
		
		for (int i=0;i<fRows.length;i++) {
			Object[] row=fRows[i];
			
			if (row!=null) {
				for (int j=0;j<columnCount;j++) {
					fColumns[j].write(ostr,row[j]);
				}
			}
		}
		
		fDirty=false;
		Trace.trace("<<--BaseTable.load(DataInputStream)"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#selectColumn(java.lang.String[], java.lang.Object[], java.lang.String)
	 */
	final public Object[] selectColumn(String[] whereColumn,Object[] whereValues,String selectColumn ) {
		int[] offsets=mapColumnNamesToOffsets(whereColumn);
		int[] matchingRows=new int[fRows.length];
		int matches=matchValues(offsets,whereValues,matchingRows);
		
		int colOffset=mapColumnNamesToOffsets(selectColumn);
		Class type=fColumns[colOffset].getType();
		Object[] result=(Object[])Array.newInstance(type,matches);
		for (int i=0;i<matches;i++) {
			result[i]=fRows[matchingRows[i]][colOffset];
		}
		
		return result;
	}
	
	/**
	 * Collects rows accepted by the predicate into an array sized to the live row count, then
	 * trims it to the number of matches.
	 */
	final public IRow[] selectRows(ISelectOperation op) {
		DefaultRow[] matchingRows=new DefaultRow[fRows.length-fFreeCount];
		
		DefaultRow r=new DefaultRow(this);
		int j=0;
		for (int i=0;i<fRows.length;i++) {
			
			if (fRows[i]!=null) {
				r.setColumnValues(fRows[i]);
				r.setRowOrdinal(i);
				if (op.select(r)) {
					// The stored row object is kept, so a new probe is needed before testing the
					// next slot.
					matchingRows[j]=r;
					r=new DefaultRow(this);
					j++;
				}
			}
		}
		
		if (j==0) {
			return emptyResult;
		}
		
		DefaultRow[] result=new DefaultRow[j];
		System.arraycopy(matchingRows,0,result,0,j);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#selectRows(java.lang.String[], java.lang.Object[])
	 */
	final public IRow[] selectRows(String[] columnNames,Object[] values) {
		int[] offsets=mapColumnNamesToOffsets(columnNames);
		
		int[] matchingRows=new int[fRows.length];
		int matches=matchValues(offsets,values,matchingRows);
		
		if (matches==0) {
			return emptyResult;
		}
		
		DefaultRow[] result=new DefaultRow[matches];
		for (int i=0;i<matches;i++) {
			result[i]=new DefaultRow(this);
			result[i].setRowOrdinal(matchingRows[i]);
			result[i].setColumnValues(fRows[matchingRows[i]]);
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#selectAndDeleteRows(java.lang.String[], java.lang.Object[])
	 */
	final public IRow[] selectAndDeleteRows(String[] columnNames,Object[] values) {
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		
		int[] offsets=mapColumnNamesToOffsets(columnNames);
		int[] matchingRows=new int[fRows.length];
		int matches=matchValues(offsets,values,matchingRows);
		
		if (matches==0) {
			return emptyResult;
		}
		
		fDirty=true;
		
		DefaultRow[] result=new DefaultRow[matches];
		for (int i=0;i<matches;i++) {
			result[i]=new DefaultRow(this);
			result[i].setRowOrdinal(-1);
			result[i].setColumnValues(fRows[matchingRows[i]]);
			deindexRow(fRows[matchingRows[i]]);
			fRows[matchingRows[i]]=null;
		}
		
		fFreeCount+=matches;
		return result;
	}

	@Override
	public IRow[] selectAndDeleteRows(ISelectOperation op) {
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		DefaultRow[] matchingRows = new DefaultRow[fRows.length-fFreeCount];
		
		int j = 0;
		DefaultRow r = new DefaultRow(this);
		for(int i = 0;i < fRows.length; i++){
			if (fRows[i]!=null) {
				r.setColumnValues(fRows[i]);
				r.setRowOrdinal(i);
				if (op.select(r)) {
					matchingRows[j] = r;
					deindexRow(fRows[i]);
					fRows[i] = null;
					r = new DefaultRow(this);
					j++;
					fFreeCount++;
				}
			}
		}
		if (j==0) {
			return emptyResult;
		}
		
		fDirty=true;
		
		DefaultRow[] result=new DefaultRow[j];
		System.arraycopy(matchingRows,0,result,0,j);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#getColumn(java.lang.String)
	 */
	final public IColumn getColumn(String columnName) {
		
		for (int i=0;i<fColumns.length;i++) {
			AbstractColumn col=fColumns[i];
			
			if (col.getName().equals(columnName)) {
				return col;
			}
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#getColumns()
	 */
	final public IColumn[] getColumns() {
		if (fColumns==null) {
			return null;
		}
		
		IColumn[] result=new IColumn[fColumns.length];
		System.arraycopy(fColumns,0,result,0,result.length);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#getSchema()
	 */
	final public ISchema getSchema() {
		return fSchema;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	final public String toString() {
		StringBuffer buf=new StringBuffer();
		buf.append("readonly="); //$NON-NLS-1$
		buf.append(fReadOnly);
		buf.append("\nlocked="); //$NON-NLS-1$
		buf.append(fLock);
		
		int i;
		buf.append("\nColumns: [");  //$NON-NLS-1$
		
		for (i=0;i<fColumns.length-1;i++) {
			buf.append(fColumns[i].getName());
			buf.append(",\t"); //$NON-NLS-1$
		}
		
		buf.append(fColumns[i].getName());
		buf.append("]\nRows:\n\t"); //$NON-NLS-1$
		
		for (i=0;i<fRows.length-1;i++) {
			Object[] row=fRows[i];
			
			if (row!=null) {
				int j=0;
				buf.append("["); //$NON-NLS-1$
				for (;j<row.length-1;j++) {
					Object o=row[j];
					if (o==null) {
						buf.append("null,\t"); //$NON-NLS-1$
					}
					else {
						buf.append(o.toString());
						buf.append(",\t"); //$NON-NLS-1$
					}
				}
				Object o=row[j];
				if (o==null) {
					buf.append("null]\n\t"); //$NON-NLS-1$
				}
				else {
					buf.append(o.toString());
					buf.append("]\n\t"); //$NON-NLS-1$
				}
			}
			else {
				buf.append("[null]\n\t"); //$NON-NLS-1$
			}
		}
		
		Object[] row=fRows[i];
		
		if (row!=null) {
			int j=0;
			buf.append("["); //$NON-NLS-1$
			for (;j<row.length-1;j++) {
				Object o=row[j];
				if (o==null) {
					buf.append("null,\t"); //$NON-NLS-1$
				}
				else {
					buf.append(o.toString());
					buf.append(",\t"); //$NON-NLS-1$
				}
			}
			Object o=row[j];
			if (o==null) {
				buf.append("null]\n"); //$NON-NLS-1$
			}
			else {
				buf.append(o.toString());
				buf.append("]\n"); //$NON-NLS-1$
			}
		}
		else {
			buf.append("[null]\n"); //$NON-NLS-1$
		}
		
		
		
		return buf.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#lock()
	 */
	final public void lock() {
		fLock=true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#unlock()
	 */
	final public void unlock() {
		fLock=false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ITable#isLocked()
	 */
	final public boolean isLocked() {
		return fLock;
	}

	/**
	 * Empties every index of every column before resetting storage to ten free slots, so no index
	 * keeps entries for rows that no longer exist.
	 */
	final public void clear() {
		
		if (fReadOnly) {
			throw new IllegalStateException("BaseTable is readonly"); //$NON-NLS-1$
		}
		
		if (fLock) {
			throw new IllegalStateException("BaseTable is locked"); //$NON-NLS-1$
		}
		
		
		AbstractColumn column;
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
		initialize();														//Reset row storage
	}
	
	final public boolean isReadOnly() {
		return fReadOnly;
	}
	
	public int numRows() {
		return fRows.length-fFreeCount;
	}

		/**
		 * Passes the row object to each index of each indexed column; an index failure is reported
		 * as an error message and the remaining indexes are still updated.
		 */
		private void indexRow(IRow row) {
			
			AbstractColumn column;
			for(int col=0;col<fColumns.length;col++){
				column=fColumns[col];
				List columnIndexes = column.getColumnIndexes();
				if (columnIndexes!=null) {
					//Indexed Column
					for(int index=0;index<columnIndexes.size();index++){
						ITableIndex columnIndex = (ITableIndex)columnIndexes.get(index);
						try{
						    columnIndex.index(row);
						}catch(BuilderColumnIndexException e){
						    URIPlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
						}
					}				
			}
		}
	}

		/**
		 * Array form used by update and load, giving each index the values, the column offset and
		 * the row ordinal instead of an IRow.
		 */
		private void indexRow(Object[] row, int rowOrdinal) {
			
			AbstractColumn column;
			for(int col=0;col<fColumns.length;col++){
					column=fColumns[col];
					List columnIndexes = column.getColumnIndexes();
					if (columnIndexes!=null) {
						//Indexed Column
						for(int index=0;index<columnIndexes.size();index++){
							ITableIndex columnIndex = (ITableIndex)columnIndexes.get(index);
							try{
							    columnIndex.index(row,col,rowOrdinal,this);
							}catch(BuilderColumnIndexException e){
							    URIPlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
							}
					}				
				}
			}
	 }

		/**
		 * Removes an IRow from every index; failures are traced at FINEST, reported as errors, and
		 * do not stop the other indexes.
		 */
		private void deindexRow(IRow row) {
			
			AbstractColumn column;
			for(int col=0;col<fColumns.length;col++){
				column=fColumns[col];
				List columnIndexes = column.getColumnIndexes();
				if (columnIndexes!=null) {
					//Indexed Column
					for(int index=0;index<columnIndexes.size();index++){
						ITableIndex columnIndex = (ITableIndex)columnIndexes.get(index);
						try{
						    columnIndex.deindex(row);
						}catch(BuilderColumnIndexException e){						    
						    URIPlugin.writeTrace(Level.FINEST.intValue(), e.getMessage(), e);
						    URIPlugin.writeMsg(IStatus.ERROR,e.getMessage(),e);
						}
					}				
				}
			}
		}

		/**
		 * Array form used where only stored values are at hand; each index receives the values and
		 * the column offset.
		 */
		private void deindexRow(Object[] row) {
			
			AbstractColumn column;
			for(int col=0;col<fColumns.length;col++){
				column=fColumns[col];
				List columnIndexes = column.getColumnIndexes();
				if (columnIndexes!=null) {
					//Indexed Column
					for(int index=0;index<columnIndexes.size();index++){
						ITableIndex columnIndex = (ITableIndex)columnIndexes.get(index);
						try{
						    columnIndex.deindex(row,col);
						}catch(BuilderColumnIndexException e){						    
						    URIPlugin.writeTrace(Level.FINEST.intValue(), e.getMessage(), e);
						    URIPlugin.writeMsg(IStatus.ERROR,e.getMessage(),e);
						}
					}				
				}
			}
		}

		
	/**
	 * Builds a DefaultRow over the slot at rowOffset, carrying that offset as its ordinal.
	 */
	protected DefaultRow createMatchingRow(int rowOffset) {
		DefaultRow result=new DefaultRow(this);
		result.setRowOrdinal(rowOffset);
		result.setColumnValues(fRows[rowOffset]);
		return result;
	}
	
	/**
	 * Appends a column and returns its offset: the third column added returns 2. The column array
	 * grows by exactly one per call.
	 */
	int internalAddColumn(AbstractColumn column) {
		if (column==null) {
			throw new NullPointerException("column"); //$NON-NLS-1$
		}
		
		if (fColumns==null) {
			fColumns=new AbstractColumn[1];
			fColumns[0]=column;
			return 0;
		}
		
		AbstractColumn[] columns=fColumns;
		fColumns=new AbstractColumn[fColumns.length+1];
		System.arraycopy(columns,0,fColumns,0,columns.length);
		fColumns[columns.length]=column;
		return fColumns.length-1;
	}
}
