/*
 * A comparison condition with a left and right expression and a comparison kind number; as a
 * SQLSearchConditionImpl it can stand wherever a search condition is expected, such as an ON or
 * HAVING clause.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLPredicate: its features are held by EMF (notification, containment, opposites). */
public class SQLPredicateImpl extends SQLSearchConditionImpl implements SQLPredicate {
	public SQLPredicateImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLPredicate());
	}
	protected SQLPredicateImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * The kind is stored boxed as an Integer feature value and unboxed here.
	 */
	public int getComparisonKind() {
		return ((Integer) eGet(SQLQueryPackage.eINSTANCE.getSQLPredicate_ComparisonKind())).intValue();
	}
	public void setComparisonKind(int value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLPredicate_ComparisonKind(), Integer.valueOf(value));
	}
	/**
	 * Either side may be any SQLExpression kind.
	 */
	public SQLExpression getLeft() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLPredicate_Left());
	}
	public void setLeft(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLPredicate_Left(), value);
	}
	public SQLExpression getRight() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLPredicate_Right());
	}
	public void setRight(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLPredicate_Right(), value);
	}
}
