package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLValuesClause: its features are held by EMF (notification, containment, opposites). */
public class SQLValuesClauseImpl extends SQLQueryImpl implements SQLValuesClause {
	public SQLValuesClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLValuesClause());
	}
	protected SQLValuesClauseImpl(EClass eClass) {
		super(eClass);
	}
	public EList getValue() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLValuesClause_Value());
	}
}
