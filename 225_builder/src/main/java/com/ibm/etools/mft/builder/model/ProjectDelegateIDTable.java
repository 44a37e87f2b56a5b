/*
 * Defines a builder table with two string columns, a project name and a delegate ID, built against
 * the parent schema under PROJECT_DELEGATEID_TABLE_NAME.
 */
package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.Trace;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;

public class ProjectDelegateIDTable extends BaseTable implements IDependencyGraphConstants 
{
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 

	/**
	 * Public so callers can name the columns directly; a column stays null if its construction, or
	 * an earlier one, threw.
	 */
	public IColumn PROJECT_NAME_COLUMN;
	public IColumn DELEGATE_ID_COLUMN;
	
	/**
	 * ProjectDelegateIDTable constructor.
	 * @param parent com.ibm.etools.mft.builder.engine.ISchema
	 */
	public ProjectDelegateIDTable(ISchema parent) {
		super(parent, PROJECT_DELEGATEID_TABLE_NAME);
		// Any Throwable from column creation is traced, not rethrown, so the table object still
		// exists but may lack columns.
		try {
			PROJECT_NAME_COLUMN = new SingletonStringColumn(this,PROJECT_NAME_COLUMN_NAME, false);
			DELEGATE_ID_COLUMN = new SingletonStringColumn(this,DELEGATE_ID_COLUMN_NAME, false);
		} catch (Throwable ihe) {
			Trace.trace("Internal Error constructing ProjectDelegateIDTable.", ihe);
		}
	}
	
}
