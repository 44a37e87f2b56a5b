package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

/**
 * A table that stores the references made by objects. It has the columns:<br>
 * <ul>
 * <li>{@link #OBJ_ABSOLUTE_URI_COLUMN}</li>
 * <li>{@link #REFERENCED_URI_COLUMN}</li>
 * <li>{@link #REFERENCED_LOCATION_COLUMN}</li>
 * <li>{@link #REFERENCED_LOCATION_STOP_OFFSET_COLUMN}</li>
 * <li>{@link #SIGNATURE_COLUMN}</li>
 * <li>{@link #SYMBOL_COUNT_COLUMN}</li>
 * <li>{@link #DATA_COLUMN}</li>
 * <li>{@link #MARKSWEEP_COLUMN}</li>
 * <li>{@link #LINE_NUMBER_COLUMN}</li>
 * </ul>
 * <br>
 * Rows are looked up by object URI and referenced symbol. New rows are
 * marked added, and changes to existing rows are marked updated.
 */
public class ReferencedTable extends BaseTable implements IDependencyGraphConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * The absolute platform URI of the object holding the reference
	 */
	public final IColumn OBJ_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, "OBJ_ABSOLUTE_URI", false); //$NON-NLS-1$

	/**
	 * The symbol referenced by the object
	 */
	public final IColumn REFERENCED_URI_COLUMN = new SingletonStringColumn(this, "REFERENCED_SYMBOL", false); //$NON-NLS-1$

	/**
	 * The location of the reference within the object
	 */
	public final IColumn REFERENCED_LOCATION_COLUMN = new SingletonStringColumn(this, "REFERENCED_LOCATION", false); //$NON-NLS-1$

	/**
	 * The stop offset of the reference location
	 */
	public final IColumn REFERENCED_LOCATION_STOP_OFFSET_COLUMN = new SingletonStringColumn(this, "REFERENCED_LOCATION_STOP_OFFSET", false); //$NON-NLS-1$

	/**
	 * The signature of the reference
	 */
	public final IColumn SIGNATURE_COLUMN = new StringColumn(this, "SIGNATURE", false); //$NON-NLS-1$

	/**
	 * The number of symbols that the reference resolves to
	 */
	public final IColumn SYMBOL_COUNT_COLUMN = new SingletonIntegerColumn(this, "SYMBOL_COUNT", false); //$NON-NLS-1$

	/**
	 * An optional payload column used to store additional information
	 */
	public final IColumn DATA_COLUMN = new SingletonStringColumn(this, "DATA", false); //$NON-NLS-1$

	/**
	 * The mark/sweep state of the row
	 */
	public final IColumn MARKSWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP", false); //$NON-NLS-1$

	/**
	 * Line number in the file of reference
	 */
	public final IColumn LINE_NUMBER_COLUMN = new SingletonIntegerColumn(this, "LINE_NUMBER", false); //$NON-NLS-1$

	/**
	 * Construct an empty referencedTable object.
	 * 
	 * @param schema the {@link ISchema schema} that will hold the table
	 */
	public ReferencedTable(ISchema schema) {
		// The two column indexes back lookups by object URI and by referenced symbol. selectRows
		// and selectRowsWithSearchPath use an index only when the selected column has one.
		super(schema, "Builder.ReferenceTable"); //$NON-NLS-1$
		new DefaultColumnIndex("objURIIndex", OBJ_ABSOLUTE_URI_COLUMN, this); //$NON-NLS-1$
		new DefaultColumnIndex("refURIIndex", REFERENCED_URI_COLUMN, this); //$NON-NLS-1$
	}

	/**
	 * Add a reference using empty stop offset, data and signature and no line number
	 * 
	 * @param objResource the file of the object holding the reference
	 * @param referencedURI the target of this reference
	 * @param location the location of the reference within the object
	 */
	public void addReference(IFile objResource, String referencedURI, String location) {
		// Empty strings stand for a missing stop offset, data and signature, and -1 stands for no
		// line number.
		addReference(objResource, referencedURI, location, "", "", "", -1); //$NON-NLS-1$
	}

	/**
	 * Add a reference using an empty stop offset and signature and no line number
	 * 
	 * @param objResource the file of the object holding the reference
	 * @param referencedURI the target of this reference
	 * @param location the location of the reference within the object
	 * @param data additional data stored for the row
	 */
	public void addReference(IFile objResource, String referencedURI, String location, String data) {
		addReference(objResource, referencedURI, location, "", data, "", -1); //$NON-NLS-1$
	}

	/**
	 * Add a reference using an empty stop offset and no line number
	 * 
	 * @param objResource the file of the object holding the reference
	 * @param referencedURI the target of this reference
	 * @param location the location of the reference within the object
	 * @param data additional data stored for the row
	 * @param signature the signature of the reference
	 */
	public void addReference(IFile objResource, String referencedURI, String location, String data, String signature) {
		addReference(objResource, referencedURI, location, "", data, signature, -1); //$NON-NLS-1$
	}


	/**
	 * Add a reference from a workspace file to the table
	 * 
	 * @param objURI the file of the object holding the reference
	 * @param referencedURI the target of this reference
	 * @param location the location of the reference within the object
	 * @param stopOffset the stop offset of the reference location
	 * @param data additional data stored for the row
	 * @param signature the signature of the reference
	 * @param lineNumber the line number of the reference
	 */
	public void addReference(IFile objURI, String referencedURI, String location, String stopOffset, String data, String signature,
			int lineNumber) {
		// Builds a workspace URI from the full path. For example, /Proj/a.msgflow becomes
		// platform:/resource/Proj/a.msgflow.
		addReference("platform:/resource"+objURI.getFullPath().toString(), referencedURI, location, stopOffset, data, signature, lineNumber); //$NON-NLS-1$
	}

	/**
	 * Add a reference from a plugin file to the table
	 * 
	 * @param objURI the file of the object holding the reference
	 * @param referencedURI the target of this reference
	 * @param location the location of the reference within the object
	 * @param stopOffset the stop offset of the reference location
	 * @param data additional data stored for the row
	 * @param signature the signature of the reference
	 * @param lineNumber the line number of the reference
	 */
	public void addReferenceForPluginFile(IFile objURI, String referencedURI, String location, String stopOffset, String data, String signature,
			int lineNumber) {
		// Same as the workspace form, but under platform:/plugin. updateTable never prunes rows
		// with this prefix.
		addReference("platform:/plugin"+objURI.getFullPath().toString(), referencedURI, location, stopOffset, data, signature, lineNumber); //$NON-NLS-1$
	}

	/**
	 * Column names that select rows by object URI and referenced symbol. They line up by position
	 * with _addReferenceValue.
	 */
	private final String _addReferenceWhere[] = { "OBJ_ABSOLUTE_URI", "REFERENCED_SYMBOL" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Reused by every addReference call, so calls on one table must not overlap.
	 */
	private final Object _addReferenceValue[] = new Object[2];

	private final static Integer ZERO = new Integer(0);

	/**
	 * Shared by all instances and counts every call, including calls that are then rejected.
	 */
	public static int _count = 0;

	/**
	 * Add a reference to the table
	 * 
	 * @param objURI the platform URI of the object holding the reference
	 * @param referencedURI the target of this reference
	 * @param location the location of the reference within the object
	 * @param stopOffset the stop offset of the reference location
	 * @param data additional data stored for the row
	 * @param signature the signature of the reference
	 * @param lineNumber the line number of the reference
	 */
	public void addReference(String objURI, String referencedURI, String location, String stopOffset, String data, String signature,
			int lineNumber) {
		// Counted before validation, so rejected calls are included.
		_count++;
		// Only platform URIs are accepted. A null objURI fails here with a NullPointerException.
		if( !(objURI.startsWith("platform:/"))) { //$NON-NLS-1$
			throw new IllegalArgumentException("absUri must be platform protocol"); //$NON-NLS-1$
		}
		_addReferenceValue[0] = objURI;
		_addReferenceValue[1] = referencedURI;

		// All rows for this object and symbol, in any mark/sweep state.
		IRow[] rows = selectRows(_addReferenceWhere, _addReferenceValue);
		if (rows.length == 0) {
			insertAddedReference(objURI, referencedURI, location, stopOffset, data, signature, lineNumber);
			return;
		}
		IRow updateRow = null;
		IRow addUpdateRow = null;
		MarkSweep markSweepState = MarkSweep.UNCHANGED;
		// look for an updateable row with the same location, otherwise remember
		// the first updateable row marked removed
		for (int i = 0; i < rows.length; i++) {
			if (!isUpdateableRow(rows[i]))
				continue;
			// same reference at the same location
			Object loc = rows[i].getColumnValue(REFERENCED_LOCATION_COLUMN);
			// An exact location match reuses the row. Its state stays unchanged unless the data or
			// signature differ.
			if (loc.equals(location)) {
				updateRow = rows[i];
				break;
			}
			else if (addUpdateRow == null && MarkSweep.REMOVED.equals(rows[i].getColumnValue(MARKSWEEP_COLUMN))) {
				addUpdateRow = rows[i];
			}
		}
		// A reused fallback row always ends up marked updated, even if its data and signature are
		// the same.
		if (updateRow == null) {
			updateRow = addUpdateRow;
			markSweepState = MarkSweep.UPDATED;
		}
		// Nothing can be reused, so a new row marked added is inserted.
		if (updateRow == null) {
			insertAddedReference(objURI, referencedURI, location, stopOffset, data, signature, lineNumber);
			return;
		}
		else if (markSweepState == MarkSweep.UPDATED){
			updateRow.setColumnValue(REFERENCED_LOCATION_COLUMN, location);
			updateRow.setColumnValue(REFERENCED_LOCATION_STOP_OFFSET_COLUMN, stopOffset);
			updateRow.setColumnValue(LINE_NUMBER_COLUMN, new Integer(lineNumber));
		}
		// Any change in data marks the row updated.
		if (!updateRow.getColumnValue(DATA_COLUMN).equals(data)) {
			markSweepState = MarkSweep.UPDATED;
			updateRow.setColumnValue(DATA_COLUMN, data);
		}
		if (!updateRow.getColumnValue(SIGNATURE_COLUMN).equals(signature)) {
			markSweepState = MarkSweep.UPDATED;
			updateRow.setColumnValue(SIGNATURE_COLUMN, signature);
		}
		// Location and stop offset are always rewritten. The mark is written last, so it reflects
		// every comparison above.
		updateRow.setColumnValue(REFERENCED_LOCATION_COLUMN, location);
		updateRow.setColumnValue(REFERENCED_LOCATION_STOP_OFFSET_COLUMN, stopOffset);
		updateRow.setColumnValue(MARKSWEEP_COLUMN, markSweepState);
	}

	private void insertAddedReference(String objURI, String referencedURI, String location, String stopOffset, String data, String signature,
			int lineNumber) {
		DefaultRow rowToAdd = new DefaultRow(this);
		rowToAdd.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, objURI);
		rowToAdd.setColumnValue(REFERENCED_URI_COLUMN, referencedURI);
		rowToAdd.setColumnValue(REFERENCED_LOCATION_COLUMN, location);
		rowToAdd.setColumnValue(REFERENCED_LOCATION_STOP_OFFSET_COLUMN, stopOffset);
		rowToAdd.setColumnValue(SIGNATURE_COLUMN, signature);
		// New rows start with a symbol count of zero.
		rowToAdd.setColumnValue(SYMBOL_COUNT_COLUMN, ZERO);
		rowToAdd.setColumnValue(DATA_COLUMN, data);
		rowToAdd.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
		rowToAdd.setColumnValue(LINE_NUMBER_COLUMN, new Integer(lineNumber));
		// insert returns the row as the table stores it.
		rowToAdd = (DefaultRow) insert(rowToAdd);
	}

	/**
	 * Whether the row's mark/sweep state is removed, uninitialized or unchanged
	 * 
	 * @param row
	 */
	private boolean isUpdateableRow(IRow row){
		MarkSweep value = (MarkSweep)row.getColumnValue(MARKSWEEP_COLUMN);
		// Added, updated and any other states are not updateable, so rows touched earlier in the
		// same pass are left alone.
		if (value == MarkSweep.REMOVED || value == MarkSweep.UNINITIALIZED || value == MarkSweep.UNCHANGED) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * A cut-down version of the baseTable select that also filters rows by the search path.
	 */
	public IRow[] selectRowsWithSearchPath(String[] symbolicColumns, String[] values, String fileURI, ISearchPath searchPath) {

		final int[] offsets = mapColumnNamesToOffsets(symbolicColumns);
		// Sized to the whole table, because in the worst case every row matches.
		final int[] matchRowIds = new int[fRows.length]; // max requires full
		// table to be allocated

		final int matchRowCount = matchValuesWithSearchPath(offsets, values, matchRowIds, fileURI, searchPath);
		// No match returns the shared empty result rather than a new array.
		if (matchRowCount == 0)
			return emptyResult;

		final DefaultRow result[] = new DefaultRow[matchRowCount];
		for (int i = 0; i < matchRowCount; i++) {
			result[i] = createMatchingRow(matchRowIds[i]);
		}
		return result;
	}

	/**
	 * Collects the ids of the rows that match the values and whose object is
	 * visible on the search path for the given file URI.
	 * 
	 * @param offsets the offset into columns to match
	 * @param values the values which must match
	 * @param result the set of matching rows
	 * @return the number of matching rows
	 */
	protected int matchValuesWithSearchPath(int[] offsets, Object[] values, int[] result, String fileURI, ISearchPath searchPath) {

		int resultOffset = 0;
		final int resOffset = OBJ_ABSOLUTE_URI_COLUMN.getOffset();

		ITableIndex[] index = new ITableIndex[offsets.length]; // corresponding
		// index
		List[] indexLists = new List[offsets.length]; // corresponding list
		// iterator
		int smallest = -1;
		int smallestIndex = -1;

		// find the mark/sweep column
		int markSweepIndex = -1;
		// The first column of type MarkSweep is taken as the mark/sweep column. -1 means the table
		// has none.
		for (int m=0; m < fColumns.length; m++) {
			if (fColumns[m].getType() == MarkSweep.class) {
				markSweepIndex = m;
				break;
			}
		}
		boolean isMarkSweepColumnInSelection = false;
		for (int i = 0; i < offsets.length; i++) {
			AbstractColumn column = fColumns[offsets[i]];

			if (offsets[i] == markSweepIndex) {
				isMarkSweepColumnInSelection = true;
			}
			List columnIndexes = column.getColumnIndexes();

			// The index is used only for String values on indexed columns. Other criteria are
			// checked row by row.
			if (columnIndexes == null || !(values[i] instanceof String))
				continue;

			index[i] = (ITableIndex) columnIndexes.get(0); // uses the first index of the column
			if (index[i] == null)
				continue;
			indexLists[i] = index[i].get(values[i]);

			// The shortest index list drives the scan. An empty list means no row can match, so
			// the method returns 0 at once.
			if (smallest == -1 || indexLists[i].size() < smallest) {
				smallest = indexLists[i].size();
				if (smallest == 0)
					return resultOffset; // early exit
				smallestIndex = i;
			}
		}

		// The candidates come from the smallest index list. Each one is then checked against the
		// remaining criteria.
		if (smallestIndex != -1) {
			// use that smallest list as the basis for the search
			for (int i = 0; i < indexLists[smallestIndex].size(); i++) {
				int m = ((IRow) indexLists[smallestIndex].get(i)).getRowOrdinal();
				// rows marked closed are left out unless the markSweep column
				// is part of the selection criteria
				if ( isMarkSweepColumnInSelection || markSweepIndex <= -1 || fRows[m][markSweepIndex] != MarkSweep.CLOSED) { // if it is marked closed, don't include 
					for (int j = 0; j < offsets.length; j++) {
						int offset = offsets[j];
						if (offset == smallestIndex)
							continue;
						if (!values[j].equals(fRows[m][offset])) {
							m = -1;
							break; // no match
						}
					}
					if (m != -1){
						// The context resource is reset to each matching row's object file. A row
						// counts only if fileURI is on that file's search path. The caller's
						// search path is left with the last row's context.
						searchPath.setContextResource(PlatformProtocolResolver.resolveFile((String)fRows[m][resOffset]));
						if(searchPath.containsAbsUri(fileURI)){
							result[resultOffset++] = m;
						}
					}
				}
			}
			return resultOffset;
		}
		// there is no useful index
		for (int m = 0; m < fRows.length; m++) {
			Object[] o = fRows[m];
			if (o == null)
				continue;
			// Same closed-row rule as the indexed scan.
			if (!isMarkSweepColumnInSelection && markSweepIndex > -1 && fRows[m][markSweepIndex] == MarkSweep.CLOSED) continue;
			int j = 0;
			for (; j < offsets.length; j++) {
				int offset = offsets[j];
				if (!values[j].equals(o[offset]))
					break; // no match
			}
			if (j == offsets.length){
				searchPath.setContextResource(PlatformProtocolResolver.resolveFile((String)o[resOffset]));
				if(searchPath.containsAbsUri(fileURI)){
					result[resultOffset++] = m;
				}
			}
		}
		return resultOffset;
	}

	/**
	 * Deletes the rows whose platform:/resource object URI no longer resolves
	 * to an accessible workspace file.
	 */
	public void updateTable() {
		// Only platform:/resource rows are candidates. Plugin and other rows are never pruned
		// here.
		IRow[] expired = selectRows(new ISelectOperation() {
			public boolean select(IRow row) {
				Object o = row.getColumnValue(OBJ_ABSOLUTE_URI_COLUMN);
				if (o instanceof String) {
					String objURI = (String) o;
					if (objURI.startsWith("platform:/resource")) return true; //$NON-NLS-1$
					return false;
				}
				return false;
			}
		});
		for (int i = 0; i < expired.length; i++) {
			Object o = expired[i].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN);
			if (o instanceof String) {
				String objURI = (String) o;
				try {
					// createURI can throw IllegalArgumentException. The catch below swallows it,
					// so that row is kept.
					URI uri = URI.createURI(objURI);
					if (null != uri) {
						IFile objResource = PlatformProtocol.getWorkspaceFile(uri);
						// A row is deleted when its URI maps to no workspace file, or to a file
						// that is not accessible.
						if ((null == objResource) || !objResource.isAccessible()) {
							deleteRow(expired[i]);
						}
					}
				}
				catch (IllegalArgumentException e) {}
			}
		}
	}
}
