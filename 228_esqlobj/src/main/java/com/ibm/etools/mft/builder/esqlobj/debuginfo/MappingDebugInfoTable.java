/*
 * Declares a builder-engine table that records debug information for mappings. Each column is
 * created with this table as its owner. The columns hold a mapping source file name, a mapping
 * model object ID, the map's start and stop offsets, a UI-visibility flag and an ESQL protocol
 * string, alongside a mark-sweep column.
 */
package com.ibm.etools.mft.builder.esqlobj.debuginfo;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonBooleanColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.esqlobj.IEsqlObjectCodeConstants;

public class MappingDebugInfoTable
	extends BaseTable
	implements IEsqlObjectCodeConstants, IMappingDebugInfoConstants {
	
    public static final String copyright = "Licensed Material - Property of Acme Inc. 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Acme Inc. 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Acme Inc."; //$NON-NLS-1$

	/**
	 * These field initializers run only after the BaseTable constructor has returned, so code
	 * inside that constructor cannot reach any column yet.
	 */
	public final IColumn source_absolute_uri_COLUMN =
		new SingletonStringColumn(this, "Mapping Source File Name", false); //$NON-NLS-1$
	public final IColumn mappingModelID_COLUMN =
		new SingletonIntegerColumn(this, "Mapping Model Object ID", false); //$NON-NLS-1$
	/**
	 * Start and stop offsets are stored as two separate integer columns, one for each end of the
	 * map.
	 */
	public final IColumn startOffset_COLUMN =
		new SingletonIntegerColumn(this, "StartOffset of the Map", false); //$NON-NLS-1$
	public final IColumn stopOffset_COLUMN =
		new SingletonIntegerColumn(this, "StopOffset of the Map", false); //$NON-NLS-1$
	public final IColumn isVisibleInUI_COLUMN =
		new SingletonBooleanColumn(this, "UI Mapping Node Existence Indicator", false); //$NON-NLS-1$
	public final IColumn esqlProtocol_COLUMN =
		new SingletonStringColumn(this, "Esql protocol of Map", false); //$NON-NLS-1$

	public final IColumn MARK_SWEEP_COLUMN =
		new MarkSweepColumn(this, "MARKSWEEP", false); //$NON-NLS-1$

	/**
	 * The schema and the fixed table name are passed straight to BaseTable.
	 */
	public MappingDebugInfoTable(ISchema schema) {
		super(schema, "Mapping Debug Information Table"); //$NON-NLS-1$
	}

}
