/*
 * Defines a builder table, built with the parent schema under FLOW_INPUT_NODE_COUNT_TABLE_NAME,
 * whose rows pair a flow namespace URI and a node type absolute URI, both strings, with an integer
 * instance count.
 */
package com.ibm.etools.mft.builder.projectschema;

import com.ibm.etools.mft.builder.Trace;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;

public class InputableNodeCountTable extends BaseTable implements IBuilderProjectConstants {
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 

	/**
	 * Public so callers can refer to the columns directly; each stays null if its construction or
	 * an earlier one threw.
	 */
	public IColumn FLOW_NSURI_COLUMN;
	public IColumn NODE_TYPE_ABSURI_COLUMN;
	public IColumn INSTANCE_COUNT_COLUMN;

	/**
	 * InputableNodeCountTable constructor.
	 * @param parent com.ibm.etools.mft.builder.engine.ISchema
	 */
	public InputableNodeCountTable(ISchema parent) {
		super(parent, FLOW_INPUT_NODE_COUNT_TABLE_NAME);
		 
		// Any Throwable is traced and swallowed, so a failure leaves a table object holding only
		// the columns made before it.
		try {
			FLOW_NSURI_COLUMN = new SingletonStringColumn(this, FLOW_NSURI_COLUMN_NAME, false);
			NODE_TYPE_ABSURI_COLUMN = new SingletonStringColumn(this, NODE_TYPE_ABSURI_COLUMN_NAME, false);
			INSTANCE_COUNT_COLUMN = new SingletonIntegerColumn(this, INSTANCE_COUNT_COLUMN_NAME, false);
			
		} catch (Throwable ihe) {
			Trace.trace("Internal Error constructing InputableNodeCountTable.", ihe);
		}
		
	}


}
