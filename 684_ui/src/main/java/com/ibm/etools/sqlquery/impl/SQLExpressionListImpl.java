package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLExpressionList: its features are held by EMF (notification, containment, opposites). */
public class SQLExpressionListImpl extends SQLExpressionImpl implements SQLExpressionList {
	public SQLExpressionListImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLExpressionList());
	}
	protected SQLExpressionListImpl(EClass eClass) {
		super(eClass);
	}
	public EList getExpression() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLExpressionList_Expression());
	}
}
