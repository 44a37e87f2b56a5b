/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLTransientColumn. */
public interface SQLTransientColumn extends com.ibm.etools.rdbschema.RDBColumn {
	String getName();
	void setName(String value);
	SQLTransientTable getTable();
	void setTable(SQLTransientTable value);
	com.ibm.etools.rdbschema.RDBMemberType getType();
	void setType(com.ibm.etools.rdbschema.RDBMemberType value);
	com.ibm.etools.rdbschema.RDBRowType getRowType();
	void setRowType(com.ibm.etools.rdbschema.RDBRowType value);
}
