/*
 * A HAVING clause: it reuses the search condition held by SQLOnWhereBaseImpl and adds only the
 * link to its select statement.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLHavingClause: its features are held by EMF (notification, containment, opposites). */
public class SQLHavingClauseImpl extends SQLOnWhereBaseImpl implements SQLHavingClause {
	/**
	 * The no-argument form binds the HAVING clause EClass from the package singleton, and the
	 * factory builds instances through it.
	 */
	public SQLHavingClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLHavingClause());
	}
	protected SQLHavingClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSelectStatement getSQLSelectStatement() {
		return (SQLSelectStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLHavingClause_SQLSelectStatement());
	}
	public void setSQLSelectStatement(SQLSelectStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLHavingClause_SQLSelectStatement(), value);
	}
}
