/*
 * Model helper for relational schema mappables. It loads a table from an RDB resource set by URI
 * and builds mappable paths from database, schema and table down to a column. It also answers the
 * name, type and DSN queries used by the RDB statement factory and the migration delegate. It is a
 * singleton with a private constructor, and its methods cast to tables and columns from the RDB
 * schema package without checks.
 */
package com.ibm.etools.mft.mapping.migration.rdb;

import com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate;
import com.ibm.etools.mft.mapping.migration.GlobalResourceManager;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class SqlModelHelper extends AbstractModelHelperDelegate {

	public static final String copyright =
		"Licensed Material - Property of Acme " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	public static final SqlModelHelper INSTANCE = new SqlModelHelper();
	
	private SqlModelHelper() {}
	
	/**
	 * The URI without its fragment selects the data source's resource set, and the fragment
	 * selects the table. For example, a fragment equal to a table's name picks that table, while
	 * any fragment starting with RDBColumn picks the first table found. Returns null if nothing
	 * matches; loadedMappables is not used.
	 */
	protected EObject loadMappable(String fullyQualifiedMappableNameOrURI, Map loadedMappables) {
		
		URI mappableUri = URI.createURI(fullyQualifiedMappableNameOrURI);
		ResourceSet rs = (ResourceSet)GlobalResourceManager.INSTANCE.getRDBResourceSetManager().getResourceSetForDataSource(mappableUri.trimFragment().toString());
		Resource r = rs.getResource(mappableUri, true);
		RDBTable tableFound = null;
		Iterator it = EcoreUtil.getObjectsByType(r.getContents(), RDBSchemaPackage.eINSTANCE.getRDBTable()).iterator();
		while (it.hasNext()) {
			RDBTable table = (RDBTable)it.next();
			if (table.getName().equals(mappableUri.fragment()) || mappableUri.fragment().startsWith("RDBColumn")) {
				tableFound = table;
				// A missing delimiting character on the table's domain is set to a dot directly on
				// the loaded model.
				if (tableFound.getDomain().getDelimitingChar() == null) {
					tableFound.getDomain().setDelimitingChar(".");
				}
				break;
			}
		}
		return tableFound;
	}

	/**
	 * Database and schema are optional. For example, a table with both gives the path database,
	 * schema, table, while a table with neither starts the path at the table itself.
	 */
	protected MappablePath createBasePath(EObject mappableBase, Map loadedMappables) {
		List containmentList = new ArrayList(3);
		RDBTable theTable = (RDBTable)mappableBase;
		RDBDatabase theDatabase = theTable.getDatabase();
		if (theDatabase != null)
			containmentList.add(theDatabase);
		RDBSchema theSchema = theTable.getSchema();
		if (theSchema != null)
			containmentList.add(theSchema);
		containmentList.add(theTable);
		MappablePath theMappablePath = new MappablePath((EObject)containmentList.get(0), loadedMappables);
		
		for (int i = 1, limit = containmentList.size(); i < limit; i++) {
			theMappablePath.push((EObject)containmentList.get(i));
		}
		
		return theMappablePath;
	}

	public MappablePath resolve(MappablePath partiallyResolved, List componentQualificationStrings) {
		MappablePath theMappablePath = new MappablePath(partiallyResolved);

		// With no qualifiers the copy is completed and returned without any new component.
		if (componentQualificationStrings == null || componentQualificationStrings.size() == 0) {
			return theMappablePath.complete();
		}

		// Only the first qualifier is used, as a column name on the table at the top of the path;
		// an unknown column returns the copy uncompleted.
		RDBTable currentTable = (RDBTable)partiallyResolved.peek();
		RDBColumn theColumn = currentTable.findColumn(((EsqlPath.Term)componentQualificationStrings.get(0)).name);

		if (theColumn != null) {
			theMappablePath.push(theColumn);
			theMappablePath.complete();
		}

		return theMappablePath;
	}

	/**
	 * Only tables and columns have names here. Any other class, including a subclass, gives null,
	 * because the EClass is compared by identity.
	 */
	public String getName(EObject constituent) {
		EClass theClass = constituent.eClass();
		if (theClass == RDBSchemaPackage.eINSTANCE.getRDBTable()) {
			return ((RDBTable)constituent).getName();
		}
		else if (theClass == RDBSchemaPackage.eINSTANCE.getRDBColumn()) {
			return ((RDBColumn)constituent).getName();
		}
		return  null;
	}
		
	public String getQName(EObject constituent) {
		return getName(constituent);
	}

	/**
	 * Any domain classifier ID not listed returns -1.
	 */
	public int getNormalizedSimpleType(EObject constituent) {
		RDBColumn theColumn = (RDBColumn)constituent;
		// Maps the column's domain class to a normalized simple type code
		switch (theColumn.getType().eClass().getClassifierID()) {
			case 0 :
				return 8;
			case 2 :
				return 6;
			case 6 :
				return 1;
			case 7 :
				return 9;
			case 8 :
				return 2;
			case 9 :
				return 7;
			case 11 :
				return 3;
			case 12 :
				return 4;
			case 30 :
				return 0;
			case 49 :
				return 5;
		}
		
		return -1;
	}

	public boolean isValidSubmapArgument(EObject argument) {
		if (argument.eClass() != RDBSchemaPackage.eINSTANCE.getRDBTable()) return false;
		return true;
	}
	
	/**
	 * Takes the DSN from the base of the path, whose top must be an RDBTable.
	 */
	public String getDsnName(MappablePath table) {
		return getDsnName((RDBTable)table.getBase().peek());
	}
	
	public String getDsnName(RDBTable table) {
		return table.getDatabase().getName();
	}
	
	public String getSchemaName(RDBTable table) {
		return table.getSchema().getName();
	}

	public String getTableName(RDBTable table) {
		return table.getName();
	}
}
