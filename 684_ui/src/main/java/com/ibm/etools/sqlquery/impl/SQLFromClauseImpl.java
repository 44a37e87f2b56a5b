/*
 * Models a FROM clause: it links back to its select statement, holds a list of content items, and
 * flattens nested joins into the list of table aliases they name.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLFromClause: its features are held by EMF (notification, containment, opposites). */
public class SQLFromClauseImpl extends SQLQueryObjectImpl implements SQLFromClause {
	public SQLFromClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLFromClause());
	}
	protected SQLFromClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSelectStatement getSQLSelectStatement() {
		return (SQLSelectStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLFromClause_SQLSelectStatement());
	}
	public void setSQLSelectStatement(SQLSelectStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLFromClause_SQLSelectStatement(), value);
	}
	public EList getContent() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLFromClause_Content());
	}
	/**
	 * Builds a fresh list on each call by walking every content item depth-first, left side before
	 * right, through collect; the result is a copy, so edits to it do not change the clause.
	 * Example: content [join(A as a, join(B as b, C with no alias))] gives [a, b].
	 */
	public EList getFromTable() {
		org.eclipse.emf.common.util.BasicEList tables = new org.eclipse.emf.common.util.BasicEList();
		for (java.util.Iterator it = getContent().iterator(); it.hasNext();) collect((SQLFromClauseContent) it.next(), tables);
		return tables;
	}
	/**
	 * Items that are neither tables nor joins add nothing, and missing join sides or aliases are
	 * skipped.
	 */
	private static void collect(SQLFromClauseContent c, java.util.List tables) {
		if (c instanceof SQLFromTable) {
			if (((SQLFromTable) c).getTableAlias() != null) tables.add(((SQLFromTable) c).getTableAlias());
		} else if (c instanceof SQLJoinTable) {
			if (((SQLJoinTable) c).getLeftContent() != null) collect(((SQLJoinTable) c).getLeftContent(), tables);
			if (((SQLJoinTable) c).getRightContent() != null) collect(((SQLJoinTable) c).getRightContent(), tables);
		}
	}
	public EList getAllTables() {
		return getFromTable();
	}
}
