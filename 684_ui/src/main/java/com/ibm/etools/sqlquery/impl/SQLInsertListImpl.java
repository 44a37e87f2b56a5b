/*
 * An INSERT value list: a list of per-column insert values, plus a helper that resets one of them
 * to a single simple value.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLInsertList: its features are held by EMF (notification, containment, opposites). */
public class SQLInsertListImpl extends SQLInsertClauseImpl implements SQLInsertList {
	public SQLInsertListImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLInsertList());
	}
	protected SQLInsertListImpl(EClass eClass) {
		super(eClass);
	}
	public EList getInsertValue() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertList_InsertValue());
	}
	/**
	 * Builds the new simple value before clearing, then replaces the old contents entirely; an
	 * expression is attached only when kind is EXPRESSION and value is non-null, so other kinds
	 * carry just the kind.
	 */
	public void replaceValue(SQLInsertValue insertValue, Object value, int kind) {
		SQLInsertSimple simple = SQLQueryFactory.eINSTANCE.createSQLInsertSimple();
		simple.setInsertKind(kind);
		if (kind == SQLInsertSimple.EXPRESSION && value != null) simple.setExpression(ExpressionHelper.toExpression(value));
		insertValue.getValue().clear();
		insertValue.getValue().add(simple);
	}
}
