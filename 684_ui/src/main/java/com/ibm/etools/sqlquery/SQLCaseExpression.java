/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLCaseExpression. */
public interface SQLCaseExpression extends SQLExpression {
	boolean getResultIsNull();
	boolean isResultIsNull();
	void setResultIsNull(boolean value);
	SQLExpression getCaseClause();
	void setCaseClause(SQLExpression value);
	SQLCaseElseClause getElseClause();
	void setElseClause(SQLCaseElseClause value);
}
