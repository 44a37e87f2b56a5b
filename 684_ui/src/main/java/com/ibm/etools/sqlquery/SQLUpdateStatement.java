/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLUpdateStatement. */
public interface SQLUpdateStatement extends SQLStatement {
	SQLCorrelation getUpdateTable();
	void setUpdateTable(SQLCorrelation value);
	SQLSetClause getSetClause();
	void setSetClause(SQLSetClause value);
	SQLWhereClause getWhereClause();
	void setWhereClause(SQLWhereClause value);
	/** Makes the table the one to update, under the alias (none when empty). */
	SQLCorrelation addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table, String alias);
	/** Drops the table, the SET and the WHERE clauses. */
	void removeTableFromStatement();
	/** Removes the column from the SET clause. */
	void removeUpdateColumn(com.ibm.etools.rdbschema.RDBColumn column);
}
