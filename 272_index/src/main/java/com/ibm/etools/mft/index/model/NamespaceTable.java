/*
 * Records which namespaces a file defines or refers to: one row per platform URI, namespace and
 * NamespaceType, with a properties string and the inherited mark-sweep state. The three typed add
 * methods fix the type and pass through to addNamespace. addNamespace then inserts an ADDED row,
 * skips a repeat, or updates an existing row's properties and marks it UPDATED or UNCHANGED.
 */
package com.ibm.etools.mft.index.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

public class NamespaceTable extends BaseIndexTable implements IIndexTableConstants {

	public final IColumn NAMESPACE_COLUMN = new SingletonStringColumn(this, NAMESPACE_COLUMN_NAME, false);
	/**
	 * Holds NamespaceType values, which NamespaceTypeColumn persists as their int codes.
	 */
	public final IColumn NAMESPACE_TYPE_COLUMN = new NamespaceTypeColumn(this, NAMESPACE_TYPE_COLUMN_NAME, false);
	public final IColumn PROPERTIES_COLUMN = new StringColumn(this, PROPERTIES_COLUMN_NAME, false);

	public NamespaceTable(ISchema parent) {
		super(parent, NAMESPACE_TABLE_NAME);
		
		new DefaultColumnIndex("objURIIndex", OBJ_ABSOLUTE_URI_COLUMN, this); //$NON-NLS-1$
		new DefaultColumnIndex("namespaceIndex", NAMESPACE_COLUMN, this); //$NON-NLS-1$

	}
	
	protected void insertNamespaceRow(String namespaceFileUri,
			String namespace, NamespaceType namespaceType, String properties) {
		DefaultRow namespaceRow = new DefaultRow(this);
		namespaceRow.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, namespaceFileUri);
		namespaceRow.setColumnValue(NAMESPACE_COLUMN, namespace);
		namespaceRow.setColumnValue(NAMESPACE_TYPE_COLUMN, namespaceType);
		namespaceRow.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
		namespaceRow.setColumnValue(PROPERTIES_COLUMN, properties);
		namespaceRow = (DefaultRow) this.insert(namespaceRow);		
	}
	
	public void addTargetNamespace(String namespaceFileUri, String namespace, String properties){
		addNamespace(namespaceFileUri, namespace, NamespaceType.TARGET, properties);
	}
	
	public void addInlineNamespace(String namespaceFileUri, String namespace, String properties){
		addNamespace(namespaceFileUri, namespace, NamespaceType.INLINE, properties);
	}
	
	public void addReferencedNamespace(String namespaceFileUri, String namespace, String properties){
		addNamespace(namespaceFileUri, namespace, NamespaceType.REFERENCE, properties);
	}
	
	public void addNamespace(String namespaceFileUri, String namespace, NamespaceType namespaceType, String properties){
		
		// namespaceFileUri must be non-null and start with "platform:/"; a null properties value
		// is turned into the empty string before any comparison.
		if (!namespaceFileUri.startsWith("platform:/")){
			throw new IllegalArgumentException("absUri must be platform protocol");
		}
		
		if (properties == null){
			properties = "";
		}
		
		// All three key columns must match, so the same namespace under a different type gets its
		// own row.
		IRow[] rows = this.selectRows(new String[] {OBJ_ABSOLUTE_URI_COLUMN_NAME, NAMESPACE_COLUMN_NAME, NAMESPACE_TYPE_COLUMN_NAME}, new Object[] {namespaceFileUri, namespace, namespaceType});
		
		if (rows.length == 0){
			//Insert
			insertNamespaceRow(namespaceFileUri, namespace, namespaceType, properties);
			return;
		}
		
		IRow pick = null;
		MarkSweep markSweep = MarkSweep.UNCHANGED;
		boolean duplicateFound = false;
		
		// pick ends as the last row that isUpdateableRow accepts; a rejected row counts as a
		// duplicate only when it is marked ADDED and carries the same properties. Example: with
		// one non-updateable ADDED row whose properties are "p", a repeat call with "p" returns
		// without change, while a call with "q" inserts a second row.
		for (int i = 0; i < rows.length; i++){
			if (isUpdateableRow(rows[i])){
				pick = rows[i];
			}else if (rows[i].getColumnValue(MARKSWEEP_COLUMN).equals(MarkSweep.ADDED) && 
					rows[i].getColumnValue(PROPERTIES_COLUMN).equals(properties)){
				duplicateFound = true;
			}
		}//for
		
		//Skip if an identical row has already been added.
		if (duplicateFound){
			return;
		}

		//Insert
		if (pick == null){
			insertNamespaceRow(namespaceFileUri, namespace, namespaceType, properties);
			return;
		}
		
		//update
		if (!pick.getColumnValue(PROPERTIES_COLUMN).equals(properties)){
			markSweep = MarkSweep.UPDATED;
			pick.setColumnValue(PROPERTIES_COLUMN, properties);
		}
		// The mark is written even when nothing changed, setting the row to UNCHANGED.
		pick.setColumnValue(MARKSWEEP_COLUMN, markSweep);
		
		
		
	}
	
}
