/*
 * Abstract base for the index tables, adding a column that holds each row's MarkSweep state.
 */
package com.ibm.etools.mft.index.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;

public abstract class BaseIndexTable extends BaseProjectTable implements IIndexTableConstants
{
	public final IColumn MARKSWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP", false);

	public BaseIndexTable(ISchema parentSchema, String tableName) 
	{
		super(parentSchema, tableName);
	}

	
	/**
	 * A subclass may reuse a row only when its state is REMOVED, UNINITIALIZED or UNCHANGED; rows
	 * in any other state are left alone.
	 */
	protected boolean isUpdateableRow(IRow row)
	{
		MarkSweep o = (MarkSweep) row.getColumnValue(MARKSWEEP_COLUMN);		
		return (o == MarkSweep.REMOVED || o == MarkSweep.UNINITIALIZED
				|| o == MarkSweep.UNCHANGED
				);
	}
}
