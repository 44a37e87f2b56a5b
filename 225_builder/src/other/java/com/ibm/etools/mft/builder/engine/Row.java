/*
 * Holds one table record as an array of values indexed by column offset and sized from the table's
 * column count. Writes are checked against the owning table, the value's type and the table's
 * read-only and lock flags. Values may be swapped for a shared equal instance by the column's data
 * manager.
 */
package com.ibm.etools.mft.builder.engine;

public class Row {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Stays -1 until the row is given an ordinal; until then, writes leave the table's dirty flag
	 * alone.
	 */
	int 		 fRowOrdinal = -1;
	BaseTable fTable;
	Object []	 fColumnValues;

public Row (ITable theTable) {
	fTable = (BaseTable) theTable;
	fColumnValues = new Object[((BaseTable) fTable).getColumns().length];
}

public ITable getTable () {
	return fTable;
}

public Object getColumnValue (IColumn theColumn) {
	// Columns are compared by identity, so a column of another table with the same offset is
	// rejected.
	if (theColumn.getTable() != fTable)
	   throw new IllegalArgumentException("column");
	return fColumnValues[theColumn.getOffset()];
}

public void setColumnValue (IColumn theColumn, Object theValue) {
	if (theColumn.getTable() != fTable)
		throw new IllegalArgumentException("column");
		
	if (theValue == null)
		throw new java.lang.NullPointerException ("value");
		
	if (fTable.fReadOnly)
		throw new java.lang.IllegalStateException ("BaseTable " + fTable .getName() + " is readonly");
		
	if (fTable.fLock)
		throw new java.lang.IllegalStateException ("BaseTable " + fTable .getName() + " is locked");
		
	Class cl = ((IColumn) theColumn).getType();
	// Subtypes also pass: an Integer value fits an Integer column, but a String value there
	// throws.
	if (cl.isAssignableFrom(theValue .getClass())) {
		IDataManager ds = theColumn .getDataManager();
		if (ds != null)
			fColumnValues[theColumn.getOffset()] = ds.manageObject(theValue);
		else
			fColumnValues[theColumn.getOffset()] = theValue;
			
		if (fRowOrdinal != -1)
			fTable.fDirty = true;
	} else 
		throw new IllegalArgumentException("value is not of type " + cl.getName());
}

}
