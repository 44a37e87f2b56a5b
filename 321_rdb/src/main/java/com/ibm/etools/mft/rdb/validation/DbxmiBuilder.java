package com.ibm.etools.mft.rdb.validation;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchemaPackage;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Builder for .dbxmi files: registers the database under its protocol URI and records a file
 * dependency on each schema it lists.
 */
public class DbxmiBuilder extends RDBBaseXmiBuilder {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * Set up an array of extensions of all the filetypes managed by this builder
	 */
	public static final String[] DBXMI_EXTENSIONS = new String[] {"dbxmi"};

	private static final String builderId = "com.ibm.etools.mft.rdb.dbxmibuilder";


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.rdb.validation.RDBBaseXmiBuilder#rdbFileChanged(org.eclipse.emf.ecore.resource.Resource,
	 * org.eclipse.core.resources.IFile)
	 */
	protected void rdbFileChanged(Resource resource, IFile file, IProgressMonitor monitor) throws Exception {

		// Reload with default options so the contents reflect the file as it is now, not a copy
		// cached in the shared resource set.
		resource.load(new HashMap());

		// Fetch the database object
		RDBDatabase database = (RDBDatabase) EcoreUtil.getObjectByType(resource.getContents(),
				RDBSchemaPackage.eINSTANCE.getRDBDatabase());
		// A file without a database object registers nothing at all, not even the file symbol.
		if (database != null) {

			String fragment = resource.getURIFragment(database);

			// Compose the protocol URI for the database
			RDBProtocol dbResProt = new RDBProtocol();
			String dbUri = dbResProt.composeUriForDatabase(database.getName());

			// Add database symbol to the symbol-table
			SYMBOL_TABLE.addSymbol(file, dbUri, fragment);

			// Register dependencies on schemas
			Collection schemas = database.getSchemata();
			URI dbURI = resource.getURI();
			// Each schema becomes a file URI in the same folder as this file, built from the last
			// segment of the schema's own resource URI.
			Collection composeFileURIForReferencedObjects = composeFileURIForReferencedObjects(dbURI, schemas);

			// Add file dependencies to the reference-table
			addSymbolsForFileDependency(dbURI, composeFileURIForReferencedObjects, file);
		}
	}

	public boolean isBuildable(IFile file) {
		// Case-insensitive, so "DBXMI" also matches; a file with no extension gives null here and
		// is never built.
		return DBXMI_EXTENSIONS[0].equalsIgnoreCase(file.getFileExtension());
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
