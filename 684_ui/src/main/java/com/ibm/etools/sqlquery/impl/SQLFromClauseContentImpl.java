/*
 * Abstract base for anything that can sit in a FROM clause; it keeps the link back to the owning
 * from clause as a model feature read and written reflectively.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLFromClauseContent: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLFromClauseContentImpl extends SQLQueryObjectImpl implements SQLFromClauseContent {
	/**
	 * Only subclasses call this, passing the EClass of their concrete kind, such as a from table
	 * or a join table.
	 */
	protected SQLFromClauseContentImpl(EClass eClass) {
		super(eClass);
	}
	public SQLFromClause getSQLFromClause() {
		return (SQLFromClause) eGet(SQLQueryPackage.eINSTANCE.getSQLFromClauseContent_SQLFromClause());
	}
	public void setSQLFromClause(SQLFromClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLFromClauseContent_SQLFromClause(), value);
	}
}
