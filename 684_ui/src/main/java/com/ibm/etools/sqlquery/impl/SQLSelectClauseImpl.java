/*
 * Holds a SELECT clause's link to its owning statement and its result columns in an EMF list, and
 * adds, finds and replaces those columns. Every expression added or swapped in is flagged as a
 * result column before it enters the list.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSelectClause: its features are held by EMF (notification, containment, opposites). */
public class SQLSelectClauseImpl extends SQLQueryObjectImpl implements SQLSelectClause {
	public SQLSelectClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLSelectClause());
	}
	protected SQLSelectClauseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSelectStatement getSQLSelectStatement() {
		return (SQLSelectStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectClause_SQLSelectStatement());
	}
	public void setSQLSelectStatement(SQLSelectStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSelectClause_SQLSelectStatement(), value);
	}
	public EList getResultColumn() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectClause_ResultColumn());
	}
	/**
	 * An alias is attached only when it is non-null and non-empty, so null or "" leaves the
	 * expression without a correlation. The expression is always appended, so adding the same
	 * expression twice lists it twice.
	 */
	public SQLExpression buildColumn(SQLExpression expr, String alias) {
		if (alias != null && alias.length() > 0) {
			SQLCorrelation cor = SQLQueryFactory.eINSTANCE.createSQLCorrelation();
			cor.setName(alias);
			expr.setAlias(cor);
		}
		expr.setIsResultColumn(true);
		getResultColumn().add(expr);
		return expr;
	}
	/**
	 * Entries that are not column expressions are skipped; the first entry whose referenced schema
	 * column is the same object as col is returned, else null.
	 */
	public SQLExpression findColumn(com.ibm.etools.rdbschema.RDBColumn col) {
		for (java.util.Iterator it = getResultColumn().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SQLColumnExpression && ((SQLColumnExpression) o).getReferencedColumn() == col) return (SQLExpression) o;
		}
		return null;
	}
	/**
	 * When oldExpr is absent, indexOf gives -1 and newExpr is appended at the end instead of
	 * taking any existing position.
	 */
	public void replaceResultColumn(SQLExpression oldExpr, SQLExpression newExpr) {
		int i = getResultColumn().indexOf(oldExpr);
		newExpr.setIsResultColumn(true);
		if (i < 0) getResultColumn().add(newExpr);
		else getResultColumn().set(i, newExpr);
	}
}
