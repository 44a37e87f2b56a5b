/*
 * One value in an insert row: an integer kind saying what the value is and, for the expression
 * kind, the expression itself, plus a link to its insert value.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLInsertSimple: its features are held by EMF (notification, containment, opposites). */
public class SQLInsertSimpleImpl extends SQLQueryObjectImpl implements SQLInsertSimple {
	public SQLInsertSimpleImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLInsertSimple());
	}
	protected SQLInsertSimpleImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * The int is stored boxed as an Integer feature value and unboxed here.
	 */
	public int getInsertKind() {
		return ((Integer) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertSimple_InsertKind())).intValue();
	}
	/**
	 * Boxes with Integer.valueOf before eSet, since reflective features hold objects.
	 */
	public void setInsertKind(int value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertSimple_InsertKind(), Integer.valueOf(value));
	}
	public SQLInsertValue getSQLInsertValue() {
		return (SQLInsertValue) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertSimple_SQLInsertValue());
	}
	public void setSQLInsertValue(SQLInsertValue value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertSimple_SQLInsertValue(), value);
	}
	/**
	 * SQLInsertListImpl.replaceValue sets this only for the EXPRESSION kind.
	 */
	public SQLExpression getExpression() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertSimple_Expression());
	}
	public void setExpression(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertSimple_Expression(), value);
	}
}
