/*
 * An ORDER BY clause for a query, holding ordered sort items, with helpers that remove or move the
 * items whose referenced expression is a given one.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLOrderByClause: its features are held by EMF (notification, containment, opposites). */
public class SQLOrderByClauseImpl extends SQLQueryObjectImpl implements SQLOrderByClause {
	public SQLOrderByClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLOrderByClause());
	}
	protected SQLOrderByClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLQuery getSQLQuery() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLOrderByClause_SQLQuery());
	}
	public void setSQLQuery(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLOrderByClause_SQLQuery(), value);
	}
	public EList getOrderBy() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLOrderByClause_OrderBy());
	}
	public void removeOrderBy(SQLExpression expr) {
		// Iterates over a copy so removing from the live list does not break the loop; every item
		// matching by identity is removed.
		for (java.util.Iterator it = new java.util.ArrayList(getOrderBy()).iterator(); it.hasNext();) {
			SQLOrderByExpression ob = (SQLOrderByExpression) it.next();
			if (ob.getReferencedColumn() == expr) getOrderBy().remove(ob);
		}
	}
	/**
	 * Moves only the first match, clamping the target into 0..size-1: with 3 items, newIndex 5
	 * becomes 2 and -1 becomes 0; with no match the list is unchanged.
	 */
	public void repositionOrderBy(SQLExpression expr, int newIndex) {
		for (int i = 0; i < getOrderBy().size(); i++) {
			if (((SQLOrderByExpression) getOrderBy().get(i)).getReferencedColumn() == expr) {
				int to = Math.max(0, Math.min(newIndex, getOrderBy().size() - 1));
				getOrderBy().move(to, i);
				return;
			}
		}
	}
}
