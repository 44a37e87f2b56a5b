/*
 * A WHERE clause built on the ON/WHERE base, with three owner links stored as separate EMF
 * features: one for a select, one for an update and one for a delete statement. Each getter reads
 * only its own feature, so finding the owner means checking each of the three.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLWhereClause: its features are held by EMF (notification, containment, opposites). */
public class SQLWhereClauseImpl extends SQLOnWhereBaseImpl implements SQLWhereClause {
	public SQLWhereClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLWhereClause());
	}
	protected SQLWhereClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSelectStatement getSQLSelectStatement() {
		return (SQLSelectStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLWhereClause_SQLSelectStatement());
	}
	public void setSQLSelectStatement(SQLSelectStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLWhereClause_SQLSelectStatement(), value);
	}
	public SQLUpdateStatement getSQLUpdateStatement() {
		return (SQLUpdateStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLWhereClause_SQLUpdateStatement());
	}
	public void setSQLUpdateStatement(SQLUpdateStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLWhereClause_SQLUpdateStatement(), value);
	}
	public SQLDeleteStatement getSQLDeleteStatement() {
		return (SQLDeleteStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLWhereClause_SQLDeleteStatement());
	}
	public void setSQLDeleteStatement(SQLDeleteStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLWhereClause_SQLDeleteStatement(), value);
	}
}
