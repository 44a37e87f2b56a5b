package com.ibm.etools.iseries.rse.ui.view.datatable;

import com.ibm.as400.access.Record;

/**
 * A row item in the File Table view.
 */
public class DataTableRow {

	public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	// Fields
	
	public int rowIndex;

	public Record record;
	
	/**
	 * Set only by markCellInvalid; when true, fieldInvalid is allocated with one entry per column.
	 */
	public boolean hasFieldError;
	
	/**
	 * Null until the first invalid cell in this row, so read it only after checking hasFieldError.
	 */
	public boolean[] fieldInvalid;

	
	public DataTableRow(int rownum, Record thisrec) {
		rowIndex = rownum;
		record = thisrec;
	}

}
