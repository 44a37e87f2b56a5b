/*
 * Stores and reads the query, sub-query and left sub-query of a scalar select expression through
 * EMF's reflective eGet and eSet, each keyed by its feature object from SQLQueryPackage.eINSTANCE,
 * so the class keeps no fields of its own.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLScalarSelectExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLScalarSelectExpressionImpl extends SQLExpressionImpl implements SQLScalarSelectExpression {
	public SQLScalarSelectExpressionImpl() {
		// Binds the new object to the package's SQLScalarSelectExpression class; the protected
		// constructor lets subclasses pass their own class instead.
		this(SQLQueryPackage.eINSTANCE.getSQLScalarSelectExpression());
	}
	protected SQLScalarSelectExpressionImpl(EClass eClass) {
		super(eClass);
	}
	public SQLQuery getQuery() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLScalarSelectExpression_Query());
	}
	public void setQuery(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLScalarSelectExpression_Query(), value);
	}
	public SQLQuery getSubQuery() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLScalarSelectExpression_SubQuery());
	}
	public void setSubQuery(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLScalarSelectExpression_SubQuery(), value);
	}
	public SQLQuery getLeftSubQuery() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLScalarSelectExpression_LeftSubQuery());
	}
	public void setLeftSubQuery(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLScalarSelectExpression_LeftSubQuery(), value);
	}
}
