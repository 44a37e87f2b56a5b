/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLValuesRow. */
public interface SQLValuesRow extends org.eclipse.emf.ecore.EObject {
	SQLValuesClause getSQLValuesClause();
	void setSQLValuesClause(SQLValuesClause value);
	EList getExpression();
	/** Puts the new expression in the old one's place. */
	void replaceExpression(SQLExpression oldExpr, SQLExpression newExpr);
}
