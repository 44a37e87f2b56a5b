package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A database of the relational schema model: its schemas and its saved SQL statements.
 */
public interface RDBDatabase extends EObject {

	/** The database's schemas (RDBSchema). */
	EList getSchemata();

	/** The schema of the given name, or null. */
	RDBSchema findSchema(String name);

	/** The database's SQL statements (com.ibm.etools.sqlquery.SQLStatement). */
	EList getStatement();

	/** The table or view of the given name (qualified "schema.name" or not), or null. */
	RDBAbstractTable findAbstractTable(String name);

	/** The view of the given name (qualified "schema.name" or not), or null. */
	com.ibm.etools.sqlquery.RDBView findView(String name);

	/** Whether the database's vendor takes full selects (UNION/INTERSECT/EXCEPT of queries). */
	boolean isFullSelectSupported();

	/** Whether the database's vendor takes WITH (common table expression) statements. */
	boolean isWithSupported();

	String getName();

	/** The tables of the database (RDBAbstractTable). */
	EList getTableGroup();

	/** The connections to the database (RDBConnection). */
	EList getConnection();

	/** The connection the database was read through, or null. */
	com.ibm.etools.rlogic.RLDBConnection getRlCon();
	boolean hasRlCon();
	/** The JDBC URL of the database's first connection (else of its routine connection's), or null. */
	String getJDBCUrl();

	/** The database's vendor (product and version), which decides its SQL dialect. */
	SQLVendor getDomain();

	/** The workspace folder of the document that holds the database. */
	String getDocumentPath();

	void setName(String name);

	void setRlCon(com.ibm.etools.rlogic.RLDBConnection value);

	/** Whether the database's vendor keeps tables in schemas (true when it has no vendor). */
	boolean allowSchemas();

	/** The base table of the given name (qualified "schema.name" or not), or null. */
	RDBTable findTable(String name);

	/** The routines (RLRoutine) of the database's schemas. */
	EList getRoutines();

	/** The routine of the same kind, schema, name and parameter types as the given one, or null. */
	com.ibm.etools.rlogic.RLRoutine findIdenticalRoutine(com.ibm.etools.rlogic.RLRoutine routine);

	/** The data type set of the database's vendor (null when the database has no vendor). */
	SQLPrimitives getDataTypeSet();
}
