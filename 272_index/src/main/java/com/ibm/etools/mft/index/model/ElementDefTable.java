/*
 * Records schema element definitions keyed by resource URI, namespace, local name and data type,
 * each row with a properties string and a MarkSweep state. addElementDef validates and normalises
 * its inputs, looks for existing rows with the same four key values, and either reuses one of them
 * or calls insertElementDefRow to add a new row marked ADDED. A reused row is marked UNCHANGED, or
 * UPDATED when its properties differ, so the MarkSweep state tells which definitions were seen
 * again and which changed.
 */
package com.ibm.etools.mft.index.model;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

public class ElementDefTable extends BaseIndexTable implements
		IIndexTableConstants
{
	public final IColumn ELEMENT_NAMESPACE_COLUMN = new SingletonStringColumn(this, "NAMESPACE", false);
	public final IColumn ELEMENT_NAME_COLUMN = new SingletonStringColumn(this, "LNAME", false);
	public final IColumn ELEMENT_TYPE_COLUMN = new QNameColumn(this, "DATA_TYPE", false);
	
	public final IColumn PROPERTIES_COLUMN = new StringColumn(this, "PROPERTIES", false);
	
	
	public ElementDefTable(ISchema parentSchema) 
	{
		super(parentSchema, "MBTK.Index.ElementDefTable");
		
		new DefaultColumnIndex("objURIIndex", OBJ_ABSOLUTE_URI_COLUMN, this);
		new DefaultColumnIndex("objNSIndex", ELEMENT_NAMESPACE_COLUMN, this);
		new DefaultColumnIndex("objNameIndex", ELEMENT_NAME_COLUMN, this);
		new DefaultColumnIndex("objTypeIndex", ELEMENT_TYPE_COLUMN, this);
	}

	


	
	protected void insertElementDefRow(String absoluteUri, String namespace, String localName, QName elemType, String properties)
	{
		DefaultRow objDefRow = new DefaultRow(this);
		objDefRow.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, absoluteUri);
		objDefRow.setColumnValue(ELEMENT_NAMESPACE_COLUMN, namespace);
		objDefRow.setColumnValue(ELEMENT_NAME_COLUMN, localName);
		objDefRow.setColumnValue(ELEMENT_TYPE_COLUMN, elemType);
		objDefRow.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
		
		objDefRow.setColumnValue(PROPERTIES_COLUMN, properties);
		
		objDefRow = (DefaultRow)insert(objDefRow);
		
	}
	
	/**
	 * 
	 * @param absoluteUri
	 * @param namespace
	 * @param localName
	 * @param elemType
	 * @param properties
	 * @throws IllegalArgumentException if absoluteUri does not start with "platform:/" 
	 */
	public void addElementDef(String absoluteUri, String namespace, String localName, QName elemType, String properties)
	{
		if (absoluteUri.startsWith("platform:/") == false)
			throw new IllegalArgumentException("absUri must be platform protocol");
		
		// An absent or empty namespace is stored as "[null]", so the lookup below and the stored
		// rows use the same key for definitions with no namespace.
		if (namespace == null || namespace.isEmpty() || namespace.equals(""))
			namespace =  "[null]";
		
		// A null properties string becomes empty, so rows inserted here never hold null in the
		// properties column compared below.
		if (properties == null)
			properties = "";
		

		String[] cols = new String[] {
				"OBJ_ABSOLUTE_URI",
				"NAMESPACE", 
				"LNAME",
				"DATA_TYPE"};
		
		Object[] filterVals = new Object[] {
				absoluteUri,
				namespace,
				localName,
				elemType
		};
		IRow[] rows = selectRows(cols, filterVals);

		if (rows.length == 0)
		{
			// no match, insert
			insertElementDefRow(absoluteUri, namespace, localName, elemType, properties);
		}
		else // match
		{				
			IRow markRow = null;
			
			MarkSweep tryMS = MarkSweep.UNCHANGED;
			
			// When several rows share the key, the last updateable one is reused; rows in other
			// states are skipped.
			for (int i = 0; i < rows.length; i++)
			{	
				if (isUpdateableRow(rows[i]))
					markRow = rows[i];
			}
			
			// Matching rows exist but none is updateable, so a further row with the same key is
			// inserted rather than one being overwritten.
			if (markRow == null)
			{
				insertElementDefRow(absoluteUri, namespace, localName, elemType, properties);
				return;
			}
				
			
			if (markRow.getColumnValue(PROPERTIES_COLUMN).equals(properties) == false)
			{
				tryMS = MarkSweep.UPDATED;
				markRow.setColumnValue(PROPERTIES_COLUMN, properties);
			}
			
			markRow.setColumnValue(MARKSWEEP_COLUMN, tryMS);
		}		
	}
}
