/*
 * Keeps one row per file reference: the referring object's platform URI, a reference type, the
 * referenced file location, a namespace and a properties string. addFileRef looks up rows by URI
 * and reference type. It then either inserts a new row marked ADDED, or rewrites an existing row
 * and stamps it UPDATED or UNCHANGED in the inherited mark-sweep column. Lookups by object URI,
 * referenced file and namespace each get their own column index.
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

public class FileRefTable extends BaseIndexTable implements IIndexTableConstants {

	public final IColumn FILEREF_TYPE_COLUMN = new SingletonStringColumn(this, FILE_REF_TYPE_COLUMN_NAME, false);
	public final IColumn CHILD_FILEURI_COLUMN = new SingletonStringColumn(this, CHILD_FILEURI_COLUMN_NAME, false);
	public final IColumn NAMESPACE_COLUMN = new SingletonStringColumn(this, NAMESPACE_COLUMN_NAME, false);
	public final IColumn PROPERTIES_COLUMN = new StringColumn(this, PROPERTIES_COLUMN_NAME, false);

	public FileRefTable(ISchema parent) {
		super(parent, FILE_REF_TABLE_NAME);
		// Each index is built with this table passed in, and no reference to it is kept here; the
		// object URI and MARKSWEEP columns used in this class are inherited.
		new DefaultColumnIndex("objURIIndex", OBJ_ABSOLUTE_URI_COLUMN, this); //$NON-NLS-1$
		new DefaultColumnIndex("objFileURIIndex", CHILD_FILEURI_COLUMN, this); //$NON-NLS-1$
		new DefaultColumnIndex("objNamespaceIndex", NAMESPACE_COLUMN, this); //$NON-NLS-1$
	}
	
	protected void insertFileRefRow(String absUri, String fileRefType, String fileRefLoc, String namespace, String properties){
		DefaultRow addedRow = new DefaultRow(this);
		addedRow.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, absUri);
		addedRow.setColumnValue(FILEREF_TYPE_COLUMN, fileRefType);
		addedRow.setColumnValue(CHILD_FILEURI_COLUMN, fileRefLoc);
		addedRow.setColumnValue(NAMESPACE_COLUMN, namespace);
		addedRow.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
		addedRow.setColumnValue(PROPERTIES_COLUMN, properties);
		addedRow = (DefaultRow) this.insert(addedRow);
	}
	
	public void addFileRef(String absUri, String fileRefType, String fileRefLoc, String namespace, String properties){
		
		// Precondition: absUri is non-null and starts with "platform:/", otherwise startsWith
		// throws or IllegalArgumentException is raised; a null properties value becomes the empty
		// string so the equals checks below compare strings.
		if (!absUri.startsWith("platform:/")){
			throw new IllegalArgumentException("absUri must be platform protocol");
		}
		
		if (properties == null){
			properties = ""; //$NON-NLS-1$
		}

		IRow[] rows = selectRows(new String[] {OBJ_ABSOLUTE_URI_COLUMN_NAME, FILE_REF_TYPE_COLUMN_NAME}, new Object[] {absUri, fileRefType});
		
		if (rows.length == 0){
			insertFileRefRow(absUri, fileRefType, fileRefLoc, namespace, properties);
			return;
		}
		
		IRow pick = null;
		IRow exactMatch = null;
		boolean exactMatchFound = false;
		MarkSweep markSweep = MarkSweep.UNCHANGED;
		
		// Only rows that isUpdateableRow accepts count. pick ends as the last such row, and
		// exactMatch as the last one whose file location and namespace both equal the arguments.
		// Example: with updateable rows R1 (loc a, ns x) and R2 (loc b, ns y), a call with loc a,
		// ns x picks R1 and leaves it UNCHANGED, while a call with loc c, ns x picks R2 and
		// rewrites its location and namespace.
		for (int i = 0; i < rows.length; i++){
			if (isUpdateableRow(rows[i])){
				if (rows[i].getColumnValue(CHILD_FILEURI_COLUMN).equals(fileRefLoc) &&
						rows[i].getColumnValue(NAMESPACE_COLUMN).equals(namespace)){
					exactMatch = rows[i];
					exactMatchFound = true;
				}
				//fall back to the last updateable row
				pick = rows[i];
			}//if
		}//for
		
		if (exactMatchFound){
			pick = exactMatch;
		}
		
		// Rows exist for this URI and type but none is updateable, so a fresh ADDED row is
		// inserted beside them.
		if (pick == null){
			insertFileRefRow(absUri, fileRefType, fileRefLoc, namespace, properties);
			return;
		} 
		
		//make sure namespace and properties are updated correctly
		
		if (!pick.getColumnValue(PROPERTIES_COLUMN).equals(properties)){
			markSweep = MarkSweep.UPDATED;
			pick.setColumnValue(PROPERTIES_COLUMN, properties);
		}
		
		if (!pick.getColumnValue(NAMESPACE_COLUMN).equals(namespace)){
			markSweep = MarkSweep.UPDATED;
			pick.setColumnValue(NAMESPACE_COLUMN, namespace);
		}
		
		if (!pick.getColumnValue(CHILD_FILEURI_COLUMN).equals(fileRefLoc)){
			markSweep = MarkSweep.UPDATED;
			pick.setColumnValue(CHILD_FILEURI_COLUMN, fileRefLoc);
		}
		// The row stays UNCHANGED only if properties, namespace and location all already matched;
		// any difference marks it UPDATED.
		pick.setColumnValue(MARKSWEEP_COLUMN, markSweep);
	}
}
