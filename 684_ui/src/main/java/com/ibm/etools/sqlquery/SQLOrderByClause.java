/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLOrderByClause. */
public interface SQLOrderByClause extends org.eclipse.emf.ecore.EObject {
	SQLQuery getSQLQuery();
	void setSQLQuery(SQLQuery value);
	EList getOrderBy();
	/** Removes the sort keys on the expression. */
	void removeOrderBy(SQLExpression expr);
	/** Moves the sort key on the expression to the index. */
	void repositionOrderBy(SQLExpression expr, int newIndex);
}
