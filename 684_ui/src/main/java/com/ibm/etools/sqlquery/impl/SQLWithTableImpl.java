/*
 * One table of a WITH statement: it links to its owning WITH statement, to the transient table
 * that carries a name and columns, and to the query that fills it. SQLTransientTableImpl keeps a
 * feature that points back to a with table.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLWithTable: its features are held by EMF (notification, containment, opposites). */
public class SQLWithTableImpl extends SQLQueryObjectImpl implements SQLWithTable {
	public SQLWithTableImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLWithTable());
	}
	protected SQLWithTableImpl(EClass eClass) {
		super(eClass);
	}
	public SQLWithStatement getSQLWithStatement() {
		return (SQLWithStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLWithTable_SQLWithStatement());
	}
	public void setSQLWithStatement(SQLWithStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLWithTable_SQLWithStatement(), value);
	}
	public SQLTransientTable getTable() {
		return (SQLTransientTable) eGet(SQLQueryPackage.eINSTANCE.getSQLWithTable_Table());
	}
	public void setTable(SQLTransientTable value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLWithTable_Table(), value);
	}
	/**
	 * The query is typed as the general SQLQuery, the same type as the WITH statement's full
	 * select.
	 */
	public SQLQuery getQuery() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLWithTable_Query());
	}
	public void setQuery(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLWithTable_Query(), value);
	}
}
