/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLSelectClause. */
public interface SQLSelectClause extends org.eclipse.emf.ecore.EObject {
	SQLSelectStatement getSQLSelectStatement();
	void setSQLSelectStatement(SQLSelectStatement value);
	EList getResultColumn();
	/** Adds the expression as a result column under the alias (none when empty). */
	SQLExpression buildColumn(SQLExpression expr, String alias);
	/** The result column naming the column, or null. */
	SQLExpression findColumn(com.ibm.etools.rdbschema.RDBColumn col);
	/** Puts the new expression in the old result column's place. */
	void replaceResultColumn(SQLExpression oldExpr, SQLExpression newExpr);
}
