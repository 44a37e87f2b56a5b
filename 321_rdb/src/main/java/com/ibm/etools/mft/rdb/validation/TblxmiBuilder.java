/*
 * Handles table model files. It loads the resource, takes the first RDBTable in its contents and
 * works out the file URIs of the schema and database that table points to. It then reloads those
 * two objects to get their names, and registers the table and each of its columns in SYMBOL_TABLE
 * under protocol URIs built from those names. Last, it records the table file's dependencies on
 * the schema and database files.
 */
package com.ibm.etools.mft.rdb.validation;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class TblxmiBuilder extends RDBBaseXmiBuilder {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * Set up an array of extensions of all the filetypes managed by this builder
	 */
	public static final String[] TBLXMI_EXTENSIONS = new String[] {"tblxmi"};

	private static final String builderId = "com.ibm.etools.mft.rdb.tblxmibuilder";


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.rdb.validation.RDBBaseXmiBuilder#rdbFileChanged(org.eclipse.emf.ecore.resource.Resource,
	 * org.eclipse.core.resources.IFile)
	 */
	protected void rdbFileChanged(Resource resource, IFile file, IProgressMonitor monitor) throws Exception {
		// The resource is loaded with empty options before its contents are searched, so the table
		// lookup below sees what is currently in the file.
		resource.load(new HashMap());

		// Fetch the table object
		RDBTable table = (RDBTable) EcoreUtil.getObjectByType(resource.getContents(),
				RDBSchemaPackage.eINSTANCE.getRDBTable());

		// A file with no RDBTable registers no symbols and records no dependencies at all.
		if (table != null) {
			URI tblUri = resource.getURI();

			// Register dependencies on a schema object and RDB database
			final int numRelatedObjects = 2;
			List tblDependsOn = new ArrayList(numRelatedObjects);
			RDBSchema schema = table.getSchema();
			RDBDatabase database = table.getDatabase();
			URI schUri = composeFileURIForReferencedObject(tblUri, schema);
			URI dbUri = composeFileURIForReferencedObject(tblUri, database);
			// Both URIs must resolve. If either is null, tblDependsOn stays empty and the
			// dependency call below gets an empty list.
			if ((schUri != null) && (dbUri != null)) {
				// The schema and database are replaced by the objects loaded from their own files,
				// so the names used in the symbol URIs come from those files.
				schema = (RDBSchema) loadReferencedResource(schUri, RDBSchemaPackage.eINSTANCE.getRDBSchema());
				database = (RDBDatabase) loadReferencedResource(dbUri, RDBSchemaPackage.eINSTANCE
					.getRDBDatabase());
				// Grab the table name
				RDBProtocol dbResProt = new RDBProtocol();
				String tblName = table.getName();

				// If either load returns null, no symbols are added, but the two dependencies are
				// still recorded below.
				if ((schema != null) && (database != null)) {
					String dbName = database.getName();
					String schName = schema.getName();

					// Register this table as a symbol under a protocol URI
					String tblTdaUri = dbResProt.composeUriForTable(dbName, schName, tblName);
					String tblFragment = resource.getURIFragment(table);
					SYMBOL_TABLE.addSymbol(file, tblTdaUri, tblFragment);

					// Each non-null column gets its own symbol, whose URI adds the column name to
					// the same database, schema and table names used for the table symbol.
					Iterator columnIter = table.getColumns().iterator();
					while (columnIter.hasNext()) {
						RDBColumn column = (RDBColumn) columnIter.next();
						if (column != null) {
							String colName = column.getName();

							// Register this column in the symbol-table under a protocol URI
							String clmTdaUri = dbResProt.composeUriForColumn(dbName, schName, tblName, colName);
							String colFragment = resource.getURIFragment(column);

							SYMBOL_TABLE.addSymbol(file, clmTdaUri, colFragment);
						}
					}
				}
				tblDependsOn.add(schUri);
				tblDependsOn.add(dbUri);
			}
			// Add file dependency scope
			addSymbolsForFileDependency(tblUri, tblDependsOn, file);
		}
	}

	public boolean isBuildable(IFile file) {
		// The match ignores case, so "TBLXMI" is accepted. A file with no extension gives null
		// here, and equalsIgnoreCase returns false for it.
		return TBLXMI_EXTENSIONS[0].equalsIgnoreCase(file.getFileExtension());
	}

	public String getBuilderId() {
		return builderId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.rdb.validation.RDBBaseXmiBuilder#isPassive()
	 */
	public boolean isPassive() {
		return false;
	}

}
