/*
 * Shared behavior for every query kind: the order by clause through EMF, the result columns
 * derived by runtime kind, and the nearest enclosing WITH statement or view found through the
 * containment chain. getQueryColumns recurses into nested queries, so a WITH over a full select
 * over a select yields the select's columns.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLQuery: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLQueryImpl extends SQLStatementImpl implements SQLQuery {
	protected SQLQueryImpl(EClass eClass) {
		super(eClass);
	}
	public SQLOrderByClause getOrderByClause() {
		return (SQLOrderByClause) eGet(SQLQueryPackage.eINSTANCE.getSQLQuery_OrderByClause());
	}
	public void setOrderByClause(SQLOrderByClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLQuery_OrderByClause(), value);
	}
	/**
	 * Builds a new BasicEList on each call, so changing the result leaves the model untouched. A
	 * select without a select clause, and any kind not matched below, gives an empty list.
	 */
	public EList getQueryColumns() {
		org.eclipse.emf.common.util.BasicEList cols = new org.eclipse.emf.common.util.BasicEList();
		if (this instanceof SQLSelectStatement) {
			SQLSelectClause sc = ((SQLSelectStatement) this).getSelectClause();
			if (sc != null) cols.addAll(sc.getResultColumn());
		} else if (this instanceof SQLFullSelectStatement) {
			EList groups = ((SQLFullSelectStatement) this).getQuery();
			// Only the first group counts: for SELECT a, b UNION SELECT c, d the columns are a and
			// b. An empty group list or a first group with no query gives no columns.
			if (!groups.isEmpty() && ((SQLQueryGroup) groups.get(0)).getQuery() != null)
				cols.addAll(((SQLQueryGroup) groups.get(0)).getQuery().getQueryColumns());
		} else if (this instanceof SQLWithStatement) {
			SQLQuery q = ((SQLWithStatement) this).getFullSelect();
			if (q != null) cols.addAll(q.getQueryColumns());
		} else if (this instanceof SQLValuesClause) {
			EList rows = ((SQLValuesClause) this).getValue();
			// Uses the first row's expressions: VALUES (1, 2), (3, 4) gives 1 and 2.
			if (!rows.isEmpty()) cols.addAll(((SQLValuesRow) rows.get(0)).getExpression());
		}
		return cols;
	}
	public SQLWithStatement getWithStatement() {
		// Starts at the container, not at this object, so it returns the innermost enclosing WITH
		// statement, and a WITH statement with none above it returns null.
		for (org.eclipse.emf.ecore.EObject c = eContainer(); c != null; c = c.eContainer()) {
			if (c instanceof SQLWithStatement) return (SQLWithStatement) c;
		}
		return null;
	}
	public RDBView getView() {
		// Checks only the direct container, so a query nested deeper inside a view, such as within
		// a query group, gives null.
		return eContainer() instanceof RDBView ? (RDBView) eContainer() : null;
	}
}
