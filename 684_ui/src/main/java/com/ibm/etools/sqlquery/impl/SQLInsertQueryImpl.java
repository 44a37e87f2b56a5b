/*
 * An INSERT fed by a query: it holds the query that supplies the rows and a list of referenced
 * columns.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLInsertQuery: its features are held by EMF (notification, containment, opposites). */
public class SQLInsertQueryImpl extends SQLInsertClauseImpl implements SQLInsertQuery {
	public SQLInsertQueryImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLInsertQuery());
	}
	protected SQLInsertQueryImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * Typed as SQLQuery, so any query kind fits, such as a full select statement.
	 */
	public SQLQuery getFullSelect() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertQuery_FullSelect());
	}
	public void setFullSelect(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertQuery_FullSelect(), value);
	}
	public EList getQueryReferencedColumn() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertQuery_QueryReferencedColumn());
	}
}
