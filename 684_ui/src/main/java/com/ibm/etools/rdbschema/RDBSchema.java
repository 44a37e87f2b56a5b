package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A schema of the relational schema model.
 */
public interface RDBSchema extends EObject {

	String getName();

	/** The table or view of the given name in this schema, or null. */
	RDBAbstractTable findAbstractTable(String name);

	RDBDatabase getDatabase();

	/** The schema's base tables (RDBTable), in the order of its tables. */
	org.eclipse.emf.common.util.EList getBaseTables();

	/** The schema's derived tables (views: its tables that are no RDBTable), in order. */
	org.eclipse.emf.common.util.EList getDerivedTables();

	/** The routines (RLRoutine) of this schema. */
	org.eclipse.emf.common.util.EList getRoutines();

	void setName(String name);

	/** The database's name and the schema's, joined by a dot. */
	String getQualifiedName();

	/** The workspace folder of the document that holds the schema. */
	String getDocumentPath();

	/** The schema's tables and views (RDBAbstractTable). */
	org.eclipse.emf.common.util.EList getTables();

	/** The base table of the given name, or null. */
	RDBTable findTable(String name);

	/** The view of the given name, or null. */
	com.ibm.etools.sqlquery.RDBView findView(String name);

	/** The schema's routine of the same kind, name and parameter types as the given one, or null. */
	com.ibm.etools.rlogic.RLRoutine findIdenticalRoutine(com.ibm.etools.rlogic.RLRoutine routine);
}
