package com.ibm.etools.mft.builder.esqlobj.debuginfo;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonBooleanColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.esqlobj.IEsqlObjectCodeConstants;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;

/**
 * Table to store the mapping code debugging information.
 * 
 * <p/>
 * Column layout:
 * <ul>
 * <li><code>MAPPING_SOURCE_ABSOLUTE_URI</code> Mapping source file name.</li>
 * <li><code>MAPPING_MODEL_OBJECT_ID</code> The id of the mapping model object.</li>
 * <li><code>MAPPING_START_OFFSET</code> The code start offset of this mapping.</li>
 * <li><code>MAPPING_STOP_OFFSET</code> The code stop offset of this mapping.</li>
 * <li><code>MAPPING_IS_VISIBLE_IN_UI</code> Does this mapping have a ui map node?</li>
 * <li><code>MAPPING_ESQL_PROTOCOL</code> What ESQL protocol is this mapping in?</li>
 * </ul>
 * 
 */
public class MappingDebugInfoTable 
	extends BaseTable
	implements IEsqlObjectCodeConstants, IMappingDebugInfoConstants
{	
	public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Builds the six-column debug table inside the given schema.
	 */
	public MappingDebugInfoTable(ISchema schema)
	{
		super(schema, MAPPING_DEBUG_INFO_TABLE_NAME);
		
		// Create debugging table
		//  <source file name> <mappingID> <start offset> <stop offset> <node exist in UI?> <esql protocol>
		try {
			// Each column gets the next position, from 0 to 5, in declaration order; the order
			// here must match the array passed to setColumns.
			int position =0 ;
			this.source_absolute_uri_COLUMN= new SingletonStringColumn(this, MAPPING_SOURCE_ABSOLUTE_URI, position++, false);
			this.mappingModelID_COLUMN = new SingletonIntegerColumn(this, MAPPING_MODEL_OBJECT_ID, position++, false);
			this.startOffset_COLUMN = new SingletonIntegerColumn(this, MAPPING_START_OFFSET, position++, false);
			this.stopOffset_COLUMN = new SingletonIntegerColumn(this, MAPPING_STOP_OFFSET, position++, false);
			this.isVisibleInUI_COLUMN = new SingletonBooleanColumn(this, MAPPING_IS_VISIBLE_IN_UI, position++, false);
			this.esqlProtocol_COLUMN = new SingletonStringColumn(this, MAPPING_ESQL_PROTOCOL, position++, false);
			
			// Keep this array in the same order as the positions given above.
			this.setColumns(new IColumn[]{
				this.source_absolute_uri_COLUMN,
				this.mappingModelID_COLUMN,
				this.startOffset_COLUMN,
				this.stopOffset_COLUMN,
				this.isVisibleInUI_COLUMN,
				this.esqlProtocol_COLUMN
			});
		} catch (Exception e) {
			// A failure is only traced, so the table can exist with some or all columns unset.
			Trace.trace("Error initializing __mapdebuginfoTable", e); //$NON-NLS-1$
		}		
	}
	
	/** Mapping source file name */
	private IColumn source_absolute_uri_COLUMN;
	/** mapping model object ID */
	private IColumn mappingModelID_COLUMN;
	/** start offset */
	private IColumn startOffset_COLUMN ;
	/** stop offset */
	private IColumn stopOffset_COLUMN;
	/** is this map visible in UI */
	private IColumn isVisibleInUI_COLUMN ;
	/** esql protocol of the map */
	private IColumn esqlProtocol_COLUMN ;
}
