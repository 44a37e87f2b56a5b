/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLCaseSimpleWhenContent. */
public interface SQLCaseSimpleWhenContent extends org.eclipse.emf.ecore.EObject {
	SQLCaseSimpleWhenClause getSQLCaseSimpleWhenClause();
	void setSQLCaseSimpleWhenClause(SQLCaseSimpleWhenClause value);
	SQLExpression getWhen();
	void setWhen(SQLExpression value);
	SQLExpression getSimpleCaseResult();
	void setSimpleCaseResult(SQLExpression value);
}
