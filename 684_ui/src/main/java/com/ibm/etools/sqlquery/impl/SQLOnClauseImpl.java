/*
 * The ON clause of a join: the search condition comes from SQLOnWhereBaseImpl and this class adds
 * only the link to its join.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLOnClause: its features are held by EMF (notification, containment, opposites). */
public class SQLOnClauseImpl extends SQLOnWhereBaseImpl implements SQLOnClause {
	public SQLOnClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLOnClause());
	}
	protected SQLOnClauseImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * Link from the clause to its join, the reverse direction of SQLJoinTableImpl.getOnClause.
	 */
	public SQLJoinTable getSQLJoinTable() {
		return (SQLJoinTable) eGet(SQLQueryPackage.eINSTANCE.getSQLOnClause_SQLJoinTable());
	}
	public void setSQLJoinTable(SQLJoinTable value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLOnClause_SQLJoinTable(), value);
	}
}
