/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLInsertStatement. */
public interface SQLInsertStatement extends SQLStatement {
	com.ibm.etools.rdbschema.RDBAbstractTable getReferencedTable();
	void setReferencedTable(com.ibm.etools.rdbschema.RDBAbstractTable value);
	SQLInsertClause getInsertClause();
	void setInsertClause(SQLInsertClause value);
	/** Makes the table the one to insert into (with an empty column list). */
	void addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table);
	/** Drops the table and the values. */
	void removeTableFromStatement();
	/** Sets the value inserted into the column (kind: SQLInsertSimple value kind; value an SQLExpression or its text). */
	SQLInsertValue buildSimpleStatement(com.ibm.etools.rdbschema.RDBColumn column, int kind, Object value);
	/** Removes the column and its value. */
	void removeInsertColumn(com.ibm.etools.rdbschema.RDBColumn column);
}
