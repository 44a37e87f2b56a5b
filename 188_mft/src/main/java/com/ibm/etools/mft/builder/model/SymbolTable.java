package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;
import com.ibm.etools.mft.builder.engine.index.SymbolColumnIndex;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

/**
 * A table that stores the public symbols declared by objects. Rows for
 * objects that no longer exist are pruned by {@link #updateTable()}.
 * It has the columns:<br>
 * <ul>
 * <li>{@link #OBJ_ABSOLUTE_URI_COLUMN}</li>
 * <li>{@link #PUBLIC_SYMBOL_COLUMN}</li>
 * <li>{@link #OBJ_REFERENCE_COLUMN}</li>
 * <li>{@link #OBJ_REFERENCE_STOP_OFFSET_COLUMN}</li>
 * <li>{@link #SIGNATURE_COLUMN}</li>
 * <li>{@link #DATA_COLUMN}</li>
 * <li>{@link #MARKSWEEP_COLUMN}</li>
 * <li>{@link #LINE_NUMBER_COLUMN}</li>
 * </ul>
 * <br>
 * Rows are looked up by object URI and public symbol. New rows are marked
 * added, and changes to existing rows are marked updated, or signature when
 * the signature changed.
 */

public class SymbolTable extends BaseProjectTable implements IDependencyGraphConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * The public symbol declared by the object
	 */
	public final IColumn PUBLIC_SYMBOL_COLUMN = new SingletonStringColumn(this, "PUBLIC_SYMBOL", false); //$NON-NLS-1$

	/**
	 * The location of the symbol's declaration within the object
	 */
	public final IColumn OBJ_REFERENCE_COLUMN = new StringColumn(this, "OBJ_REFERENCE"); //$NON-NLS-1$

	/**
	 * The stop offset of the symbol's declaration location
	 */
	public final IColumn OBJ_REFERENCE_STOP_OFFSET_COLUMN = new StringColumn(this, "OBJ_REFERENCE_STOP_OFFSET"); //$NON-NLS-1$

	/**
	 * The signature of the symbol
	 */
	public final IColumn SIGNATURE_COLUMN = new StringColumn(this, "SIGNATURE"); //$NON-NLS-1$

	/**
	 * An optional payload column used to store additional information
	 */
	public final IColumn DATA_COLUMN = new StringColumn(this, "DATA", false); //$NON-NLS-1$

	/**
	 * The mark/sweep state of the row
	 */
	public final IColumn MARKSWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP", false); //$NON-NLS-1$

	/**
	 * Line number in the file of reference
	 */
	public final IColumn LINE_NUMBER_COLUMN = new SingletonIntegerColumn(this, "LINE_NUMBER", false); //$NON-NLS-1$

	/**
	 * Construct an empty SymbolTable table.
	 *
	 * @param schema
	 *            the {@link ISchema schema} that will hold the table
	 */
	public SymbolTable(ISchema schema) {
		// Sets the table name, which the schema holds the table under.
		super(schema, "Builder.SymbolTable"); //$NON-NLS-1$
		// Indexes by object URI and by exact public symbol, used by selectRows lookups.
		new DefaultColumnIndex("objURIIndex", OBJ_ABSOLUTE_URI_COLUMN, this); //$NON-NLS-1$
		new DefaultColumnIndex("symbolIndex",PUBLIC_SYMBOL_COLUMN,this); //$NON-NLS-1$
		// An extra index on the symbol column, kept in a field so callers can query it directly.
		simpleSymbolIndex = new SymbolColumnIndex("simpleSymbolIndex",PUBLIC_SYMBOL_COLUMN,this); //$NON-NLS-1$
	}

	public SymbolColumnIndex simpleSymbolIndex;

	public void addSymbol(IFile objURI, String symbolName, String objRef) {
		// Empty strings stand for a missing stop offset, data and signature, and -1 stands for no
		// line number.
		addSymbol(objURI, symbolName, objRef, "", "", "", -1); //$NON-NLS-1$
	}

	public void addSymbol(IPath objURI, String symbolName, String objRef, String data) {
		addSymbol(objURI, symbolName, objRef, "", data, "", -1); //$NON-NLS-1$
	}

	public void addSymbol(IFile objURI, String symbolName, String objRef, String data) {
		addSymbol(objURI, symbolName, objRef, "", data, "", -1); //$NON-NLS-1$
	}

	/**
	 * Add a symbol to the table. The stop offset is empty and the line number
	 * is -1
	 *
	 * @param objURI
	 *            the file the symbol is declared in
	 * @param symbolName
	 *            the symbol name
	 * @param objRef
	 *            the reference context
	 * @param data
	 *            the value stored in the {@link #DATA_COLUMN} column
	 * @param signature
	 *            the current signature of "objURI"
	 */
	public void addSymbol(IFile objURI, String symbolName, String objRef, String data, String signature) {
		addSymbol(objURI, symbolName, objRef, "", data, signature, -1); //$NON-NLS-1$
	}

	/**
	 * Add a symbol declared in a workspace file to the table.
	 *
	 * @param objURI
	 *            the file the symbol is declared in
	 * @param symbolName
	 *            the symbol name
	 * @param objRef
	 *            the reference context
	 * @param stopOffset
	 *            the stop offset of the declaration location
	 * @param data
	 *            the value stored in the {@link #DATA_COLUMN} column
	 * @param signature
	 *            the signature value stored in the {@link #SIGNATURE_COLUMN}
	 *            column.
	 * @param lineNumber
	 *            the line number where the symbol should be highlighted
	 */

	public void addSymbol(IFile objURI, String symbolName, String objRef, String stopOffset, String data, String signature,
			int lineNumber) {
		// For example, /Proj/a.xsd becomes platform:/resource/Proj/a.xsd.
		addSymbol("platform:/resource"+objURI.getFullPath().toString(), symbolName, objRef, stopOffset, data, signature, lineNumber); //$NON-NLS-1$
	}

	/**
	 * Add a symbol declared at a workspace path to the table.
	 *
	 * @param objPath
	 *            the path of the file the symbol is declared in
	 * @param symbolName
	 *            the symbol name
	 * @param objRef
	 *            the reference context
	 * @param stopOffset
	 *            the stop offset of the declaration location
	 * @param data
	 *            the value stored in the {@link #DATA_COLUMN} column
	 * @param signature
	 *            the signature value stored in the {@link #SIGNATURE_COLUMN}
	 *            column.
	 * @param lineNumber
	 *            the line number where the symbol should be highlighted
	 */

	public void addSymbol(IPath objPath, String symbolName, String objRef, String stopOffset, String data, String signature, int lineNumber) {
		String objURI = "platform:/resource"; //$NON-NLS-1$
		// A path without a device is appended as is. A path with a device, such as C:/x, gets a
		// leading slash: platform:/resource/C:/x.
		if (objPath.getDevice() == null) objURI += objPath.toString();
		else objURI += '/' + objPath.toString();
		addSymbol(objURI, symbolName, objRef, stopOffset, data, signature, lineNumber);
	}

	/**
	 * Column names that select rows by object URI and public symbol. They line up by position with
	 * _addSymbolValue.
	 */
	private final String _addSymbolWhere[] = { "OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Reused by every addSymbol call, so calls on one table must not overlap.
	 */
	private final String _addSymbolValue[] = new String[2];

	/**
	 * Shared by all instances and counts every call, including calls that are then rejected.
	 */
	public static int _count = 0;

	/**
	 * Add a symbol to the table.
	 *
	 * @param objURI
	 *            the platform URI of the file the symbol is declared in
	 * @param symbolName
	 *            the symbol name
	 * @param objRef
	 *            the reference context
	 * @param stopOffset
	 *            the stop offset of the declaration location
	 * @param data
	 *            the value stored in the {@link #DATA_COLUMN} column
	 * @param signature
	 *            the signature value stored in the {@link #SIGNATURE_COLUMN}
	 *            column.
	 * @param lineNumber
	 *            the line number where the symbol should be highlighted
	 */
	public void addSymbol(String objURI, String symbolName, String objRef, String stopOffset, String data, String signature,
			int lineNumber) {
		_count++;
		// Any platform: URI is accepted here, not only platform:/resource. Only platform:/resource
		// rows are pruned by updateTable.
		if( !(objURI.startsWith("platform:"))) { //$NON-NLS-1$
			throw new IllegalArgumentException("absUri must be platform protocol"); //$NON-NLS-1$
		}
		// A symbol name must not be a platform URI. This keeps symbols apart from object URIs.
		if( symbolName.startsWith("platform:")) { //$NON-NLS-1$
			throw new IllegalArgumentException("Platform protocol cannot be used for a public symbol"); //$NON-NLS-1$
		}
		_addSymbolValue[0] = objURI;
		_addSymbolValue[1] = symbolName;

		IRow[] rows = selectRows(_addSymbolWhere, _addSymbolValue);
		if (rows.length == 0) {
			insertAddedSymbol(objURI, symbolName, objRef, stopOffset, data, signature, lineNumber);
			return;
		}
		IRow updateRow = null;
		IRow indeterminate = null;
		MarkSweep markSweepState = MarkSweep.UNCHANGED;
		// look for an updateable row with the same object reference, otherwise
		// remember the first updateable row
		for (int i = 0; i < rows.length; i++) {
			// Rows already marked added, updated or signature in this pass are skipped.
			if (!isUpdateableRow(rows[i]))
				continue;
			// same symbol with the same object reference
			Object ref = rows[i].getColumnValue(OBJ_REFERENCE_COLUMN);
			// A row with the same object reference is reused. Its state stays unchanged unless the
			// data or signature differ.
			if (ref.equals(objRef)) {
				updateRow = rows[i];
				break;
			}
			// Unlike ReferencedTable, the fallback is the first updateable row in any of those
			// states, not only a removed one.
			if (indeterminate == null) indeterminate = rows[i];
		}
		if (updateRow == null) {
			// change the mark to reflect the possible change in data
			updateRow = indeterminate;
			// A reused fallback row is marked updated, because its declaration may have moved.
			markSweepState = MarkSweep.UPDATED;
		}
		if (updateRow == null) {
			insertAddedSymbol(objURI, symbolName, objRef, stopOffset, data, signature, lineNumber);
			return;
		}
		else if (markSweepState == MarkSweep.UPDATED){
			updateRow.setColumnValue(OBJ_REFERENCE_COLUMN, objRef);
			updateRow.setColumnValue(OBJ_REFERENCE_STOP_OFFSET_COLUMN, stopOffset);
			// The line number is written only on this path. A row found by exact object reference
			// keeps its old line number.
			updateRow.setColumnValue(LINE_NUMBER_COLUMN, new Integer(lineNumber));
		}
		// Any change in data marks the row updated.
		if (!updateRow.getColumnValue(DATA_COLUMN).equals(data)) {
			markSweepState = MarkSweep.UPDATED;
			updateRow.setColumnValue(DATA_COLUMN, data);
		}
		// Checked after data, so a signature change wins and the row is marked signature rather
		// than updated.
		if (!updateRow.getColumnValue(SIGNATURE_COLUMN).equals(signature)) {
			markSweepState = MarkSweep.SIGNATURE;
			updateRow.setColumnValue(SIGNATURE_COLUMN, signature);
		}
		// The reference and stop offset are always rewritten. The mark is written last, so it
		// reflects every comparison above.
		updateRow.setColumnValue(OBJ_REFERENCE_COLUMN, objRef);
		updateRow.setColumnValue(OBJ_REFERENCE_STOP_OFFSET_COLUMN, stopOffset);
		updateRow.setColumnValue(MARKSWEEP_COLUMN, markSweepState);
	}

	private void insertAddedSymbol(String objURI, String symbolName, String objRef, String stopOffset, String data, String signature,
			int lineNumber) {
		DefaultRow rowToAdd = new DefaultRow(this);
		rowToAdd.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, objURI);
		rowToAdd.setColumnValue(PUBLIC_SYMBOL_COLUMN, symbolName);
		rowToAdd.setColumnValue(OBJ_REFERENCE_COLUMN, objRef);
		rowToAdd.setColumnValue(OBJ_REFERENCE_STOP_OFFSET_COLUMN, stopOffset);
		rowToAdd.setColumnValue(DATA_COLUMN, data);
		rowToAdd.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
		rowToAdd.setColumnValue(SIGNATURE_COLUMN, signature);
		rowToAdd.setColumnValue(LINE_NUMBER_COLUMN, new Integer(lineNumber));
		rowToAdd = (DefaultRow) insert(rowToAdd);
	}

	/**
	 * Whether the row's mark/sweep state is removed, uninitialized or unchanged
	 *
	 * @param row
	 */
	private boolean isUpdateableRow(IRow row){
		MarkSweep ms = (MarkSweep)row.getColumnValue(MARKSWEEP_COLUMN);
		// Added, updated, signature and any other states are not updateable.
		if (ms.equals(MarkSweep.REMOVED) || ms.equals(MarkSweep.UNINITIALIZED) || ms.equals(MarkSweep.UNCHANGED)) {
			return true;
		}
		return false;
	}

	/**
	 * Deletes the rows whose platform:/resource object URI no longer resolves
	 * to an accessible workspace file.
	 */
	public void updateTable() {
		// Only platform:/resource rows are candidates for pruning.
		IRow[] expired = selectRows(new ISelectOperation() {
			public boolean select(IRow row) {
				Object o = row.getColumnValue(OBJ_ABSOLUTE_URI_COLUMN);
				if (o instanceof String) {
					String absUri = (String)o;
					if (absUri.startsWith("platform:/resource")) return true; //$NON-NLS-1$
					return false;
				}
				return false;
			}
		});
		for (int i = 0; i < expired.length; i++) {
			Object o = expired[i].getColumnValue(OBJ_ABSOLUTE_URI_COLUMN);
			if (o instanceof String) {
				String absUri = (String)o;
				try {
					// createURI can throw IllegalArgumentException. The catch below swallows it,
					// so that row is kept.
					URI uri = URI.createURI(absUri);
					if (null != uri) {
						IFile absFile = PlatformProtocol.getWorkspaceFile(uri);
						// A row is deleted when its URI maps to no workspace file, or to a file
						// that is not accessible.
						if ((null == absFile) || !absFile.isAccessible()) {
							deleteRow(expired[i]);
						}
					}
				}
				catch (IllegalArgumentException e) {
				}
			}
		}
	}
}
