/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type RDBView. */
public interface RDBView extends com.ibm.etools.rdbschema.RDBAbstractTable {
	String getName();
	void setName(String value);
	com.ibm.etools.rdbschema.RDBDatabase getDatabase();
	void setDatabase(com.ibm.etools.rdbschema.RDBDatabase value);
	com.ibm.etools.rdbschema.RDBSchema getSchema();
	void setSchema(com.ibm.etools.rdbschema.RDBSchema value);
	EList getColumns();
	SQLQuery getQuery();
	void setQuery(SQLQuery value);
	/** The tables the view's query names (their correlations). */
	java.util.Vector getReferencedTables();
	/** The SQL dialect of the view's database. */
	com.ibm.etools.rdbschema.SQLVendor getDomain();
}
