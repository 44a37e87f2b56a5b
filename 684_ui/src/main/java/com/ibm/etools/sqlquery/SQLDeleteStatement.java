/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLDeleteStatement. */
public interface SQLDeleteStatement extends SQLStatement {
	SQLCorrelation getDeleteTable();
	void setDeleteTable(SQLCorrelation value);
	SQLWhereClause getWhereClause();
	void setWhereClause(SQLWhereClause value);
	/** Makes the table the one to delete from, under the alias (none when empty). */
	SQLCorrelation addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table, String alias);
	/** Drops the table and the WHERE clause. */
	void removeTableFromStatement();
}
