package com.ibm.etools.mft.rdb.validation;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Builder for .schxmi files: registers the schema under a protocol URI built from its database and
 * schema names, and records dependencies on its tables and database.
 */
public class SchxmiBuilder extends RDBBaseXmiBuilder {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * Set up an array of extensions of all the filetypes managed by this builder
	 */
	public static final String[] SCHXMI_EXTENSIONS = new String[] {"schxmi"};

	private static final String builderId = "com.ibm.etools.mft.rdb.schxmibuilder";


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.rdb.validation.RDBBaseXmiBuilder#rdbFileChanged(org.eclipse.emf.ecore.resource.Resource,
	 * org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void rdbFileChanged(Resource resource, IFile file, IProgressMonitor monitor) throws Exception {
		resource.load(new HashMap());

		// Fetch the schema object
		RDBSchema schema = (RDBSchema) EcoreUtil.getObjectByType(resource.getContents(),
				RDBSchemaPackage.eINSTANCE.getRDBSchema());

		// A file without a schema registers nothing.
		if (schema != null) {
			URI schUri = resource.getURI();
			// Register dependencies on tables this schema references
			Collection tables = schema.getTables();
			Collection schDependsOn = composeFileURIForReferencedObjects(schUri, tables);
			// Register a dependency on the database
			URI databaseUri = composeFileURIForReferencedObject(schUri, schema.getDatabase());
			// Only add the protocol URI for the schema if we can determine the name of
			// the database
			if (databaseUri != null) {
				// The database file is loaded, since its name is needed for the protocol URI; if
				// the file is missing, the result is null.
				RDBDatabase database = (RDBDatabase) loadReferencedResource(databaseUri, RDBSchemaPackage.eINSTANCE
					.getRDBDatabase());

				// With no loadable database, the schema gets no protocol symbol but the database
				// file dependency is still recorded.
				if (database != null) {
					// Register this schema in the symbol-table under a protocol URI
					RDBProtocol schResProt = new RDBProtocol();
					String sctUri = schResProt.composeUriForSchema(database.getName(), schema.getName());
					String schFragment = resource.getURIFragment(schema);

					SYMBOL_TABLE.addSymbol(file, sctUri, schFragment);
				}
				// This relies on composeFileURIForReferencedObjects returning a modifiable list.
				schDependsOn.add(databaseUri);
			}
			// Add symbols into symbol and reference tables
			addSymbolsForFileDependency(schUri, schDependsOn, file);
		}
	}

	public boolean isBuildable(IFile file) {
		return SCHXMI_EXTENSIONS[0].equalsIgnoreCase(file.getFileExtension());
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
