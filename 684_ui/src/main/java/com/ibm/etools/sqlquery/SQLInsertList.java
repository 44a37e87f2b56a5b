/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLInsertList. */
public interface SQLInsertList extends SQLInsertClause {
	EList getInsertValue();
	/** Replaces the value of the insert value (kind: SQLInsertSimple EXPRESSION, NULL or DEFAULT; value an SQLExpression or its text). */
	void replaceValue(SQLInsertValue insertValue, Object value, int kind);
}
