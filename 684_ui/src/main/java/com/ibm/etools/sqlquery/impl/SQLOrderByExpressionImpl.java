/*
 * One ORDER BY item: the expression to sort on, a sort direction held as an enumeration value, and
 * the link to its clause, plus the SQL text of the direction.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLOrderByExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLOrderByExpressionImpl extends SQLQueryObjectImpl implements SQLOrderByExpression {
	public SQLOrderByExpressionImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLOrderByExpression());
	}
	protected SQLOrderByExpressionImpl(EClass eClass) {
		super(eClass);
	}
	public SQLOrderByKind getOrderByKind() {
		return (SQLOrderByKind) eGet(SQLQueryPackage.eINSTANCE.getSQLOrderByExpression_OrderByKind());
	}
	public void setOrderByKind(SQLOrderByKind value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLOrderByExpression_OrderByKind(), value);
	}
	public SQLOrderByClause getSQLOrderByClause() {
		return (SQLOrderByClause) eGet(SQLQueryPackage.eINSTANCE.getSQLOrderByExpression_SQLOrderByClause());
	}
	public void setSQLOrderByClause(SQLOrderByClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLOrderByExpression_SQLOrderByClause(), value);
	}
	/**
	 * SQLOrderByClauseImpl matches items on this reference with ==, so an equal but distinct
	 * expression does not match.
	 */
	public SQLExpression getReferencedColumn() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLOrderByExpression_ReferencedColumn());
	}
	public void setReferencedColumn(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLOrderByExpression_ReferencedColumn(), value);
	}
	/**
	 * Falls back to the ascending literal's SQL when no direction is set, so the text is never
	 * read from a null kind.
	 */
	public String getOrderByKindString() {
		return getOrderByKind() == null ? SQLOrderByKind.ASC_LITERAL.getSQL() : getOrderByKind().getSQL();
	}
}
