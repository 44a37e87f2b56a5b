/*
 * A GROUP BY clause tied to its select statement, holding an ordered list of group-by items, such
 * as the group expressions and grouping sets built on SQLGroupByContentImpl.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLGroupByClause: its features are held by EMF (notification, containment, opposites). */
public class SQLGroupByClauseImpl extends SQLQueryObjectImpl implements SQLGroupByClause {
	public SQLGroupByClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLGroupByClause());
	}
	protected SQLGroupByClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSelectStatement getSQLSelectStatement() {
		return (SQLSelectStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLGroupByClause_SQLSelectStatement());
	}
	public void setSQLSelectStatement(SQLSelectStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLGroupByClause_SQLSelectStatement(), value);
	}
	/**
	 * The EList is the feature's own value, so adding or removing items on it edits the clause
	 * directly.
	 */
	public EList getGroupByContent() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLGroupByClause_GroupByContent());
	}
}
