package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.BaseRow;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;
import com.ibm.etools.mft.builder.engine.index.SymbolColumnIndex;

import org.eclipse.core.resources.IFile;

public class SymbolTable extends BaseProjectTable implements IDependencyGraphConstants {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp." ; //NON-NLS-1$
  
	// COLUMNS: PUBLIC_SYMBOL OBJ_REFERENCE OBJ_REFERENCE_STOP_OFFSET SIGNATURE DATA LINE_NUMBER MARKSWEEP
	public final IColumn PUBLIC_SYMBOL_COLUMN;
	public final IColumn SIGNATURE_COLUMN;
	public final IColumn OBJ_REFERENCE_COLUMN;
	public final IColumn OBJ_REFERENCE_STOP_OFFSET_COLUMN;
	public final IColumn DATA_COLUMN;
	public final IColumn MARKSWEEP_COLUMN; 
	public final IColumn LINE_NUMBER_COLUMN;

	private static final Object[] valueRemoved = new Object[]{MarkSweep.REMOVED};
	private static final String[] whereRemoved = new String[]{"MARKSWEEP"}; //$NON-NLS-1$
	
	public static int _count = 0;
	
	private DefaultColumnIndex objURIIndex;
	private DefaultColumnIndex symbolIndex;
	public SymbolColumnIndex simpleSymbolIndex;
	
	public SymbolTable(ISchema schema) {
		super(schema, "Builder.SymbolTable"); //$NON-NLS-1$
		
		// unique public symbol per document
		PUBLIC_SYMBOL_COLUMN = new SingletonStringColumn(this, "PUBLIC_SYMBOL",false); //$NON-NLS-1$
		OBJ_REFERENCE_COLUMN = new StringColumn(this, "OBJ_REFERENCE"); //$NON-NLS-1$
		OBJ_REFERENCE_STOP_OFFSET_COLUMN = new StringColumn(this, "OBJ_REFERENCE_STOP_OFFSET"); //$NON-NLS-1$
		SIGNATURE_COLUMN = new StringColumn(this, "SIGNATURE"); //$NON-NLS-1$
		DATA_COLUMN = new StringColumn(this,"DATA",false); //$NON-NLS-1$
		MARKSWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP",false); //$NON-NLS-1$
		LINE_NUMBER_COLUMN = new SingletonIntegerColumn(this, "LINE_NUMBER",false); //$NON-NLS-1$

		objURIIndex = new DefaultColumnIndex("objURIIndex", OBJ_ABSOLUTE_URI_COLUMN, this);
		
		symbolIndex = new DefaultColumnIndex("symbolIndex", PUBLIC_SYMBOL_COLUMN, this);		
		simpleSymbolIndex = new SymbolColumnIndex("simpleSymbolIndex", PUBLIC_SYMBOL_COLUMN, this);		
	}
		
	public void addSymbol(IFile file, String symbol, String reference) {
		// Convenience overloads default stop offset and signature to empty strings and the line
		// number to -1.
		addSymbol(file,symbol,reference,"","","",-1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void addSymbol(IFile file, String symbol, String reference, String data) {
		addSymbol(file, symbol, reference, "", data , "", -1); //$NON-NLS-1$ //$NON-NLS-2$ 
	}

	public void addSymbol(IFile file, String symbol, String reference, String data, String signature) {
		addSymbol(file, symbol, reference, "", data, signature, -1); //$NON-NLS-1$
	}

	/**
	 * The URI is built as "platform:/resource" plus the workspace path, which already starts with
	 * '/', e.g. /P/a.msgflow gives platform:/resource/P/a.msgflow.
	 */
	public void addSymbol(IFile file, String symbol, String reference, String referenceStop, String data, String signature, int lineNumber) {
		String absUri = new StringBuilder("platform:/resource").append(file.getFullPath().toString()).toString(); //$NON-NLS-1$
		addSymbol(absUri, symbol, reference, referenceStop, data, signature, lineNumber);
	}
	
	private final String[] _addSymbolWhere = new String[] {"OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL"}; //$NON-NLS-1$ //$NON-NLS-2$
	private final String[] _addSymbolValue = new String[2]; 

	/**
	 * Rows are keyed by document URI plus symbol; several rows may share that key when overloads
	 * differ by reference. Only rows marked REMOVED or UNINITIALIZED are reused, so a symbol
	 * already added or unchanged in this pass is never overwritten and a second add inserts a new
	 * row.
	 */
	public void addSymbol(String absUri, String symbol, String reference, String referenceStop, String data, String signature, int lineNumber){
		_count++;
		
		// To handle multiple symbols within the same file with same symbol name
		// i.e. two functions with same name but different signatures
		// Solution-
		// 1) Updateable rows are those marked as removed or uninitialized.
		// 2) for i in Updatable rows
		//    2.1) if newSymbol(in-memory) has same representation(reference) as any of the symbols in 
		//         symbol table then update that row.
		//    2.2) else add this symbol as new row
		//
		if (!absUri.startsWith("platform:")) //$NON-NLS-1$
			throw new IllegalArgumentException("absUri must be platform protocol"); //$NON-NLS-1$
		if (symbol.startsWith("platform:")) //$NON-NLS-1$
			throw new IllegalArgumentException("Platform protocol cannot be used for a public symbol"); //$NON-NLS-1$

		// The where/value arrays are shared instance fields, so concurrent calls on one table
		// would overwrite each other's lookup key.
		_addSymbolValue[0] = absUri;
		_addSymbolValue[1] = symbol;
		IRow[] results = this.selectRows(_addSymbolWhere, _addSymbolValue);

		if (results.length == 0) {
			insertAddedSymbol(absUri,symbol, reference, referenceStop, data, signature, lineNumber);
		} else {
			IRow oldRow = null, updateableRow = null;
			MarkSweep state = MarkSweep.UNCHANGED;
		 	
			// A reusable row whose reference matches wins outright and stops the scan; otherwise
			// the first reusable row seen is kept as a fallback.
			for (int i=0; i<results.length; i++) {
				if(isUpdateableRow(results[i])){
					if(results[i].getColumnValue(OBJ_REFERENCE_COLUMN).equals(reference)) {
						// reference and absuri identify the symbol
						// we can reuse this row since they are of the same span
						oldRow = results[i];
						break;
					}
					else if(updateableRow == null){
						updateableRow = results[i];
					}
				}
			}
			
			IRow updateRow = null;
			if (oldRow != null){
				// found a updateable row with appropriate span
				updateRow = oldRow;
			} else if(updateableRow != null) {
				// updateable row but with a different span, go for update
				updateRow = updateableRow;
				// Reusing a row with a different reference counts as a change even when data and
				// signature match.
				state = MarkSweep.UPDATED;
			}
			
			if (updateRow == null){
				// must import this as a new row
				insertAddedSymbol(absUri,symbol, reference, referenceStop, data, signature, lineNumber);
				return;
			}
			
			// Reference, stop offset and line number are rewritten only on the fallback path; a
			// matching row keeps its stored values.
			if (state == MarkSweep.UPDATED){
				updateRow.setColumnValue(OBJ_REFERENCE_COLUMN, reference);
				updateRow.setColumnValue(OBJ_REFERENCE_STOP_OFFSET_COLUMN, referenceStop);
				updateRow.setColumnValue(LINE_NUMBER_COLUMN, new Integer(lineNumber));
			}

			// Data and signature are compared by equals on the stored value, so callers must never
			// pass null for them.
			if(!updateRow.getColumnValue(DATA_COLUMN).equals(data)){
				state = MarkSweep.UPDATED;
				updateRow.setColumnValue(DATA_COLUMN, data);
			}
			
			if (!updateRow.getColumnValue(SIGNATURE_COLUMN).equals(signature)) {
				// SIGNATURE is checked last and overrides UPDATED, so a signature change is the
				// state recorded whenever both differ.
				state = MarkSweep.SIGNATURE;
				updateRow.setColumnValue(SIGNATURE_COLUMN, signature);
			} 

			// A reused row with no differences is reset to UNCHANGED, which takes it out of the
			// REMOVED set.
			updateRow.setColumnValue(MARKSWEEP_COLUMN, state);
			
			if( fDebug ) {
				String[] cols = new String[] {"OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL", "MARKSWEEP"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				System.out.println(((BaseRow)updateRow).toString(cols));
			}
		}
	}

	private void insertAddedSymbol(String absUri, String symbol, String reference, String  reference_stop_offset, String data, String signature, int lineNumber) {
		DefaultRow r = new DefaultRow(this);
		r.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, absUri);
		r.setColumnValue(PUBLIC_SYMBOL_COLUMN, symbol);
		r.setColumnValue(OBJ_REFERENCE_COLUMN, reference);
		r.setColumnValue(OBJ_REFERENCE_STOP_OFFSET_COLUMN, reference_stop_offset);
		r.setColumnValue(DATA_COLUMN, data);
		r.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
		r.setColumnValue(SIGNATURE_COLUMN, signature);
		r.setColumnValue(LINE_NUMBER_COLUMN, new Integer(lineNumber));
		r = (DefaultRow)this.insert(r);
		if( fDebug ) {
			String[] cols = new String[] {"OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL", "OBJ_REFERENCE", "OBJ_REFERENCE_STOP_OFFSET", "DATA", "MARKSWEEP", "SIGNATURE", "LINE_NUMBER" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			System.out.println(r.toString(cols));
		}
	}

	/**
	 * A row counts as reusable only when its mark is REMOVED or UNINITIALIZED; a null mark throws
	 * here.
	 */
	private boolean isUpdateableRow(IRow row){
		MarkSweep rowStatus = (MarkSweep) row.getColumnValue(MARKSWEEP_COLUMN);
		
		if(rowStatus.equals(MarkSweep.REMOVED)){
			// row is either removed as part of previous set of rows
			// TODO: delete this row and make as uninitialized so that this can be reused
			return true;
		}

		if(rowStatus.equals(MarkSweep.UNINITIALIZED)){
			// row is in memory but uninitialized
			return true;
		}
		
		return false;
	}
}
