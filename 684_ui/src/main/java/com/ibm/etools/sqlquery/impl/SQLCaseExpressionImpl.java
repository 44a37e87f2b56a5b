/*
 * Stores a CASE expression in EMF features: a clause expression for the WHEN branches, an optional
 * ELSE clause and a flag for a NULL result. Because it extends SQLExpressionImpl, it also carries
 * every common expression feature and can stand wherever an expression can.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCaseExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLCaseExpressionImpl extends SQLExpressionImpl implements SQLCaseExpression {
	public SQLCaseExpressionImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCaseExpression());
	}
	protected SQLCaseExpressionImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * Unwraps the Boolean stored for the result-is-null flag; isResultIsNull just delegates to
	 * this method.
	 */
	public boolean getResultIsNull() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseExpression_ResultIsNull())).booleanValue();
	}
	public boolean isResultIsNull() {
		return getResultIsNull();
	}
	public void setResultIsNull(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseExpression_ResultIsNull(), Boolean.valueOf(value));
	}
	/**
	 * The case clause is typed as SQLExpression, so both the simple and the searched WHEN clause
	 * classes fit here, since each extends SQLExpressionImpl.
	 */
	public SQLExpression getCaseClause() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseExpression_CaseClause());
	}
	public void setCaseClause(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseExpression_CaseClause(), value);
	}
	public SQLCaseElseClause getElseClause() {
		return (SQLCaseElseClause) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseExpression_ElseClause());
	}
	public void setElseClause(SQLCaseElseClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseExpression_ElseClause(), value);
	}
}
