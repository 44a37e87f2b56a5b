/*
 * One plain expression used as a GROUP BY item; it adds a single expression feature to the
 * grouping-set link inherited from SQLGroupExpressionOrSuperGroupImpl.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLGroupExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLGroupExpressionImpl extends SQLGroupExpressionOrSuperGroupImpl implements SQLGroupExpression {
	public SQLGroupExpressionImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLGroupExpression());
	}
	protected SQLGroupExpressionImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * May hold any SQLExpression kind, for example a function invocation.
	 */
	public SQLExpression getExpression() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLGroupExpression_Expression());
	}
	public void setExpression(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLGroupExpression_Expression(), value);
	}
}
