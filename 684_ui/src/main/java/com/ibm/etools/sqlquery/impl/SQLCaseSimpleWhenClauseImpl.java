/*
 * Models the WHEN list of a simple CASE: one expression to compare, and an EMF list of branches
 * returned by getContent. As a SQLExpressionImpl it also carries every common expression feature.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCaseSimpleWhenClause: its features are held by EMF (notification, containment, opposites). */
public class SQLCaseSimpleWhenClauseImpl extends SQLExpressionImpl implements SQLCaseSimpleWhenClause {
	public SQLCaseSimpleWhenClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenClause());
	}
	protected SQLCaseSimpleWhenClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLExpression getExpression() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenClause_Expression());
	}
	public void setExpression(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenClause_Expression(), value);
	}
	/**
	 * There is no setter, so branches are added to or removed from the list that eGet returns.
	 */
	public EList getContent() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSimpleWhenClause_Content());
	}
}
