/*
 * Represents one branch of a simple CASE: the WHEN value, the result expression, and a link to a
 * simple WHEN clause. Every value goes through eGet and eSet on the package's features.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCaseSimpleWhenContent: its features are held by EMF (notification, containment, opposites). */
public class SQLCaseSimpleWhenContentImpl extends SQLQueryObjectImpl implements SQLCaseSimpleWhenContent {
	public SQLCaseSimpleWhenContentImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenContent());
	}
	protected SQLCaseSimpleWhenContentImpl(EClass eClass) {
		super(eClass);
	}
	public SQLCaseSimpleWhenClause getSQLCaseSimpleWhenClause() {
		return (SQLCaseSimpleWhenClause) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenContent_SQLCaseSimpleWhenClause());
	}
	public void setSQLCaseSimpleWhenClause(SQLCaseSimpleWhenClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenContent_SQLCaseSimpleWhenClause(), value);
	}
	/**
	 * The WHEN value is a plain SQLExpression, unlike the searched form, which takes a
	 * SQLSearchCondition.
	 */
	public SQLExpression getWhen() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenContent_When());
	}
	public void setWhen(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenContent_When(), value);
	}
	/**
	 * SQLExpressionImpl has ScResult and ScWhen features typed as this class, which match this
	 * result and the WHEN value above.
	 */
	public SQLExpression getSimpleCaseResult() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenContent_SimpleCaseResult());
	}
	public void setSimpleCaseResult(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenContent_SimpleCaseResult(), value);
	}
}
