/*
 * Models a binary expression: left and right operands joined by an operator kind, with a
 * comparison kind kept as a string. The class is itself a SQLExpressionImpl, so groups can nest
 * and an operand can be another group. SQLExpressionImpl has LeftGroup and RightGroup features
 * typed as this class.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLExpressionGroup: its features are held by EMF (notification, containment, opposites). */
public class SQLExpressionGroupImpl extends SQLExpressionImpl implements SQLExpressionGroup {
	public SQLExpressionGroupImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup());
	}
	protected SQLExpressionGroupImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * The operator is a SQLExpressionOperator object, while the comparison kind below is free
	 * text; each value is cast back from eGet.
	 */
	public SQLExpressionOperator getOperatorKind() {
		return (SQLExpressionOperator) eGet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_OperatorKind());
	}
	public void setOperatorKind(SQLExpressionOperator value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_OperatorKind(), value);
	}
	public String getComparisonKind() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_ComparisonKind());
	}
	public void setComparisonKind(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_ComparisonKind(), value);
	}
	/**
	 * Left and right are separate features of the same type, so swapping their setters reverses
	 * the operands.
	 */
	public SQLExpression getLeft() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_Left());
	}
	public void setLeft(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_Left(), value);
	}
	public SQLExpression getRight() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_Right());
	}
	public void setRight(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpressionGroup_Right(), value);
	}
}
