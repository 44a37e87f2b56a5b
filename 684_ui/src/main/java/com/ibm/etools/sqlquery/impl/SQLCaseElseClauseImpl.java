/*
 * Holds the ELSE part of a CASE expression as EMF features: a result expression, a flag marking
 * the result as NULL, and the CASE expression it belongs to.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCaseElseClause: its features are held by EMF (notification, containment, opposites). */
public class SQLCaseElseClauseImpl extends SQLQueryObjectImpl implements SQLCaseElseClause {
	public SQLCaseElseClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCaseElseClause());
	}
	protected SQLCaseElseClauseImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * The boolean feature comes back from eGet boxed as a Boolean and is unwrapped here;
	 * isResultIsNull is only a second name for this getter.
	 */
	public boolean getResultIsNull() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseElseClause_ResultIsNull())).booleanValue();
	}
	public boolean isResultIsNull() {
		return getResultIsNull();
	}
	/**
	 * Boolean.valueOf boxes the flag because eSet takes an Object.
	 */
	public void setResultIsNull(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseElseClause_ResultIsNull(), Boolean.valueOf(value));
	}
	public SQLExpression getResult() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseElseClause_Result());
	}
	public void setResult(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseElseClause_Result(), value);
	}
	public SQLCaseExpression getSQLCaseExpression() {
		return (SQLCaseExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseElseClause_SQLCaseExpression());
	}
	/**
	 * Setting the owning CASE expression goes through the same reflective eSet as every other
	 * feature of this class.
	 */
	public void setSQLCaseExpression(SQLCaseExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseElseClause_SQLCaseExpression(), value);
	}
}
