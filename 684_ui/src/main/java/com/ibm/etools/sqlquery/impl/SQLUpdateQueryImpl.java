/*
 * An update-list entry that sets columns from a subquery: it holds the query expressions and the
 * referenced columns as two EMF lists. SQLUpdateStatementImpl.removeUpdateColumn takes a column
 * out of the latter list but leaves the entry itself in place.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLUpdateQuery: its features are held by EMF (notification, containment, opposites). */
public class SQLUpdateQueryImpl extends SQLUpdateListImpl implements SQLUpdateQuery {
	public SQLUpdateQueryImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLUpdateQuery());
	}
	protected SQLUpdateQueryImpl(EClass eClass) {
		super(eClass);
	}
	public EList getQueryExpression() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateQuery_QueryExpression());
	}
	public EList getQueryReferencedColumn() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateQuery_QueryReferencedColumn());
	}
}
