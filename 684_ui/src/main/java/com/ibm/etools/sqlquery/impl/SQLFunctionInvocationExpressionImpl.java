/*
 * An expression that calls a function, with its arguments held as one expression-list object
 * rather than directly as a list.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLFunctionInvocationExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLFunctionInvocationExpressionImpl extends SQLExpressionImpl implements SQLFunctionInvocationExpression {
	public SQLFunctionInvocationExpressionImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLFunctionInvocationExpression());
	}
	protected SQLFunctionInvocationExpressionImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * The arguments are the expression list's own list, so replacing this object swaps all
	 * arguments at once.
	 */
	public SQLExpressionList getParameterList() {
		return (SQLExpressionList) eGet(SQLQueryPackage.eINSTANCE.getSQLFunctionInvocationExpression_ParameterList());
	}
	public void setParameterList(SQLExpressionList value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLFunctionInvocationExpression_ParameterList(), value);
	}
}
