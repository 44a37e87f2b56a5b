package com.ibm.etools.mft.rdb.validation;

import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLogicPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Builder for .spxmi files: registers a stored procedure under a URI built from database, schema
 * and signature, together with its parameter names.
 */
public class SpxmiBuilder extends RDBBaseXmiBuilder {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * Set up an array of extensions of all the filetypes managed by this builder
	 */
	public static final String[] SPXMI_EXTENSIONS = new String[] {"spxmi"};

	private static final String builderId = "com.ibm.etools.mft.rdb.spxmibuilder";


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.rdb.validation.RDBBaseXmiBuilder#rdbFileChanged(org.eclipse.emf.ecore.resource.Resource,
	 * org.eclipse.core.resources.IFile)
	 */
	protected void rdbFileChanged(Resource resource, IFile file, IProgressMonitor monitor) throws Exception {
		resource.load(new HashMap());

		// Fetch the StoredProcedure object
		RLStoredProcedure procedure = (RLStoredProcedure) EcoreUtil.getObjectByType(resource.getContents(),
				RLogicPackage.eINSTANCE.getRLStoredProcedure());

		if (procedure != null) {
			URI spUri = resource.getURI();
			// Register a dependency on a schema object
			URI schemaUri = composeFileURIForReferencedObject(spUri, procedure.getSchema());
			// The capacity fits the two dependencies, schema and database.
			final int numRelatedObjects = 2;
			List spDependsOn = new ArrayList(numRelatedObjects);
			if (schemaUri != null) {
				RDBSchema schema = (RDBSchema) loadReferencedResource(schemaUri, RDBSchemaPackage.eINSTANCE
					.getRDBSchema());
				if (schema != null) {
					// Register a dependency on the database dependencies
					URI databaseUri = composeFileURIForReferencedObject(schemaUri, schema.getDatabase());
					// A schema with no database gives a null databaseUri here, and the load below
					// then fails with an exception.
					RDBDatabase database = (RDBDatabase) loadReferencedResource(databaseUri,
						RDBSchemaPackage.eINSTANCE.getRDBDatabase());
					if (database != null) {
						// Grab the database and schema names and the procedure signature
						String dbName = database.getName();
						String schName = schema.getName();
						// The signature includes parameter modes and types, so overloaded
						// procedures get distinct URIs.
						String procName = getProcedureSignature(procedure);
						String procParmsTypes = getProcedureUserData(procedure);

						// Register this stored proc in the symbol-table under a protocol URI
						RDBSPProtocol spResProt = new RDBSPProtocol();
						String spUri2 = spResProt.composeUriForProcedure(dbName, schName, procName);
						String spFragment = resource.getURIFragment(procedure);

						SYMBOL_TABLE.addSymbol(file, spUri2, spFragment, procParmsTypes);
					}
					// Both dependencies are recorded whenever the schema loads, even if the
					// database does not; a null databaseUri here would make
					// addSymbolsForFileDependency throw.
					spDependsOn.add(schemaUri);
					spDependsOn.add(databaseUri);
				}
			}
			// Add symbols into symbol and reference tables
			addSymbolsForFileDependency(spUri, spDependsOn, file);
		}
	}

	public boolean isBuildable(IFile file) {
		return SPXMI_EXTENSIONS[0].equalsIgnoreCase(file.getFileExtension());
	}

	public String getBuilderId() {
		return builderId;
	}

	/**
	 * Return the procedure name with the stored procedure name built with the parameter modes and
	 * parameter types. This will be used to uniquely identify the procedure.
	 *
	 * @param procedure the procedure to build the signature from
	 * @return String containing the procedure signature name,i.e. "P2(IN INTEGER,INOUT VARCHAR)"
	 */
	public String getProcedureSignature(RLStoredProcedure procedure) {

		// For example, procedure P2 with parameters (1, INTEGER) and (2, VARCHAR) gives "P2(IN
		// INTEGER,INOUT VARCHAR)"; a procedure with no parameters gives "P2()".
		StringBuffer result = new StringBuffer();
		// Append the mode and type name of each parameter
		Iterator iter = procedure.getParms().iterator();
		result.append(procedure.getName());
		result.append('(');
		while (iter.hasNext()) {
			RLParameter parameter = (RLParameter) iter.next();
			// Mode 1 is IN, 2 is INOUT and 4 is OUT; any other value adds no prefix, only the type
			// name.
			switch (parameter.getMode()) {
				case 1 :
					result.append("IN ");
					break;
				case 2 :
					result.append("INOUT ");
					break;
				case 4 :
					result.append("OUT ");
					break;
				default :
					break;
			}
			result.append(parameter.getType().getName());
			if (iter.hasNext())
				result.append(',');
		}
		result.append(')');
		return result.toString();
	}
	/**
	 * Returns a comma-separated list of parameter names
	 *
	 * @return a comma separated parm name list
	 */
	public String getProcedureUserData(RLStoredProcedure procedure) {
		// For example, parameters A and B give "A,B"; with no parameters the result is an empty
		// string.
		StringBuffer parmTypes = new StringBuffer();
		Iterator iter = procedure.getParms().iterator();
		while (iter.hasNext()) {
			RLParameter parameter = (RLParameter) iter.next();
			parmTypes.append(parameter.getName());
			if (iter.hasNext())
				parmTypes.append(',');
		}
		return parmTypes.toString();
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.rdb.validation.RDBBaseXmiBuilder#isPassive()
	 */
	public boolean isPassive() {
		return false;
	}
}
