/*
 * Defines the dependency table, whose rows hold a down file URI and its project together with an
 * up file URI and its project, all as string columns.
 */
package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.Trace;
import com.ibm.etools.mft.builder.engine.BaseTable;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.SingletonStringColumn;

public class DependencyTable extends BaseTable implements IDependencyGraphConstants
{
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 

	public IColumn DOWN_ABSOLUTE_URI_COLUMN;
	public IColumn DOWN_PROJECT_COLUMN;
	public IColumn UP_ABSOLUTE_URI_COLUMN;
	public IColumn UP_PROJECT_COLUMN;
	
	/**
	 * DependencyTable constructor.
	 * @param parent com.ibm.etools.mft.builder.engine.ISchema
	 */
	public DependencyTable(ISchema parent) {
		super(parent, DEPENDENCY_TABLE_NAME);
		 
		// columnIndex++ hands out positions 0 to 3 in creation order, and the array given to
		// setColumns lists the columns in that same order, so the two orders must be kept in step.
		int columnIndex = 0;
		try {
			DOWN_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, DOWN_ABSOLUTE_URI_COLUMN_NAME, columnIndex++, false);
			DOWN_PROJECT_COLUMN = new SingletonStringColumn(this, DOWN_PROJECT_COLUMN_NAME, columnIndex++, false);
			UP_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, UP_ABSOLUTE_URI_COLUMN_NAME, columnIndex++, false);
			UP_PROJECT_COLUMN = new SingletonStringColumn(this, UP_PROJECT_COLUMN_NAME, columnIndex++, false);
		
			IColumn[] columns = {DOWN_ABSOLUTE_URI_COLUMN, DOWN_PROJECT_COLUMN, UP_ABSOLUTE_URI_COLUMN, UP_PROJECT_COLUMN};
			setColumns(columns);
			
		} catch (Throwable ihe) {
			Trace.trace("Internal Error constructing ReferencedTable.", ihe);
		}
		
	}
}
