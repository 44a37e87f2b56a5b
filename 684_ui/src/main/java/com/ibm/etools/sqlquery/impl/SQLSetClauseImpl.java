/*
 * Gives an UPDATE's SET clause a link to its owning update statement and a list of update entries,
 * both held through EMF reflection. SQLUpdateStatementImpl.removeUpdateColumn walks that list,
 * which can hold both single-value entries and subquery entries.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSetClause: its features are held by EMF (notification, containment, opposites). */
public class SQLSetClauseImpl extends SQLQueryObjectImpl implements SQLSetClause {
	public SQLSetClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLSetClause());
	}
	protected SQLSetClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLUpdateStatement getSQLUpdateStatement() {
		return (SQLUpdateStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLSetClause_SQLUpdateStatement());
	}
	public void setSQLUpdateStatement(SQLUpdateStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSetClause_SQLUpdateStatement(), value);
	}
	public EList getUpdateList() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLSetClause_UpdateList());
	}
}
