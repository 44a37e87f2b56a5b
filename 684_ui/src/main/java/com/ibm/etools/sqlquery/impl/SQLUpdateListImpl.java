package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLUpdateList: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLUpdateListImpl extends SQLQueryObjectImpl implements SQLUpdateList {
	protected SQLUpdateListImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSetClause getSQLSetClause() {
		return (SQLSetClause) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateList_SQLSetClause());
	}
	public void setSQLSetClause(SQLSetClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLUpdateList_SQLSetClause(), value);
	}
}
