/*
 * A full select kept as an ordered list of query groups, each pairing a query with a set operator.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLFullSelectStatement: its features are held by EMF (notification, containment, opposites). */
public class SQLFullSelectStatementImpl extends SQLQueryImpl implements SQLFullSelectStatement {
	public SQLFullSelectStatementImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLFullSelectStatement());
	}
	protected SQLFullSelectStatementImpl(EClass eClass) {
		super(eClass);
	}
	public EList getQuery() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLFullSelectStatement_Query());
	}
	/**
	 * Always wraps the query in a new group whose operator is UNION and appends it at the end; for
	 * any other operator, build the groups and use the list overload.
	 */
	public void addQuery(SQLQuery query) {
		SQLQueryGroup g = SQLQueryFactory.eINSTANCE.createSQLQueryGroup();
		g.setOperatorKind(SQLQueryGroup.UNION);
		g.setQuery(query);
		getQuery().add(g);
	}
	/**
	 * Copies groups into a plain ArrayList first, so addAll reads a fixed snapshot rather than the
	 * live list.
	 */
	public void addQuery(EList groups) {
		getQuery().addAll(new java.util.ArrayList(groups));
	}
}
