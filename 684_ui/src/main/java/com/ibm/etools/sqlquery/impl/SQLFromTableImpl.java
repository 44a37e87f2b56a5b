/*
 * A single table in a FROM clause, whose one extra feature is its alias (correlation), the value
 * SQLFromClauseImpl collects when listing the clause's tables.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLFromTable: its features are held by EMF (notification, containment, opposites). */
public class SQLFromTableImpl extends SQLFromClauseContentImpl implements SQLFromTable {
	public SQLFromTableImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLFromTable());
	}
	protected SQLFromTableImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * A null alias is left out by SQLFromClauseImpl.getFromTable.
	 */
	public SQLCorrelation getTableAlias() {
		return (SQLCorrelation) eGet(SQLQueryPackage.eINSTANCE.getSQLFromTable_TableAlias());
	}
	public void setTableAlias(SQLCorrelation value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLFromTable_TableAlias(), value);
	}
}
