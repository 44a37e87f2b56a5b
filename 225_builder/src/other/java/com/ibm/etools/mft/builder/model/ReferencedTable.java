/*
 * Defines the referenced table, whose rows pair an object's absolute URI and project with a
 * referenced symbol, all as string columns.
 */
package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.Trace;
import com.ibm.etools.mft.builder.engine.BaseTable;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.SingletonStringColumn;

public class ReferencedTable extends BaseTable implements IDependencyGraphConstants
{
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 

	public IColumn OBJ_ABSOLUTE_URI_COLUMN;
	public IColumn OBJ_PROJECT_COLUMN;
	/**
	 * Built with REFERENCED_SYMBOL_COLUMN_NAME, so queries find it under the name
	 * REFERENCED_SYMBOL.
	 */
	public IColumn REFERENCED_URI_COLUMN;
	
	/**
	 * ReferencedTable constructor.
	 * @param parent com.ibm.etools.mft.builder.engine.ISchema
	 */
	public ReferencedTable(ISchema parent) {
		super(parent, REFERENCED_TABLE_NAME);
		 
		// Indexes 0 to 2 are assigned in creation order, and the setColumns array repeats that
		// order, so the two must change together.
		int columnIndex = 0;
		try {
			OBJ_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, OBJ_ABSOLUTE_URI_COLUMN_NAME, columnIndex++, false);
			OBJ_PROJECT_COLUMN = new SingletonStringColumn(this, OBJ_PROJECT_COLUMN_NAME, columnIndex++, false);
			REFERENCED_URI_COLUMN = new SingletonStringColumn(this, REFERENCED_SYMBOL_COLUMN_NAME, columnIndex++, false);
		
			IColumn[] columns = {OBJ_ABSOLUTE_URI_COLUMN, OBJ_PROJECT_COLUMN, REFERENCED_URI_COLUMN};
			setColumns(columns);
			
		} catch (Throwable ihe) {
			Trace.trace("Internal Error constructing ReferencedTable.", ihe);
		}
		
	}
}
