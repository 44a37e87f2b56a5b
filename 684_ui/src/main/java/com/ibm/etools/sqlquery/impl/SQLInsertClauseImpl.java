/*
 * Abstract base for the body of an INSERT, which in the subclasses here is either a value list or
 * a query, with the link to its insert statement.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLInsertClause: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLInsertClauseImpl extends SQLQueryObjectImpl implements SQLInsertClause {
	protected SQLInsertClauseImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * SQLInsertStatementImpl holds a single such clause through its insert clause feature.
	 */
	public SQLInsertStatement getSQLInsertStatement() {
		return (SQLInsertStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertClause_SQLInsertStatement());
	}
	public void setSQLInsertStatement(SQLInsertStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertClause_SQLInsertStatement(), value);
	}
}
