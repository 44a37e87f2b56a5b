/*
 * Models a SELECT statement's select kind and its select, from, where, group by and having clauses
 * as EMF features, and edits the statement as tables come and go. addTableToStatement creates the
 * FROM clause on demand and appends a table entry bound to a new correlation.
 * removeTableFromStatement detaches that entry, then removes every expression that referred to the
 * correlation, together with its order-by entries. buildOrderBy and removeOrderBy create the ORDER
 * BY clause on first use and unset it once its list is empty.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSelectStatement: its features are held by EMF (notification, containment, opposites). */
public class SQLSelectStatementImpl extends SQLQueryImpl implements SQLSelectStatement {
	public SQLSelectStatementImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLSelectStatement());
	}
	protected SQLSelectStatementImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSelectKind getSelectKind() {
		return (SQLSelectKind) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_SelectKind());
	}
	public void setSelectKind(SQLSelectKind value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_SelectKind(), value);
	}
	public SQLSelectClause getSelectClause() {
		return (SQLSelectClause) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_SelectClause());
	}
	public void setSelectClause(SQLSelectClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_SelectClause(), value);
	}
	public SQLFromClause getFromClause() {
		return (SQLFromClause) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_FromClause());
	}
	public void setFromClause(SQLFromClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_FromClause(), value);
	}
	public SQLWhereClause getWhereClause() {
		return (SQLWhereClause) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_WhereClause());
	}
	public void setWhereClause(SQLWhereClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_WhereClause(), value);
	}
	public SQLGroupByClause getGroupByClause() {
		return (SQLGroupByClause) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_GroupByClause());
	}
	public void setGroupByClause(SQLGroupByClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_GroupByClause(), value);
	}
	public SQLHavingClause getHavingClause() {
		return (SQLHavingClause) eGet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_HavingClause());
	}
	public void setHavingClause(SQLHavingClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSelectStatement_HavingClause(), value);
	}
	/**
	 * A null alias is stored as an empty name, not null; the returned correlation is the object
	 * that column expressions refer to as their table alias.
	 */
	public SQLCorrelation addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table, String alias) {
		if (getFromClause() == null) setFromClause(SQLQueryFactory.eINSTANCE.createSQLFromClause());
		SQLCorrelation cor = SQLQueryFactory.eINSTANCE.createSQLCorrelation();
		cor.setName(alias == null ? "" : alias);
		cor.setReferencedTable(table);
		SQLFromTable ft = SQLQueryFactory.eINSTANCE.createSQLFromTable();
		ft.setTableAlias(cor);
		getFromClause().getContent().add(ft);
		return cor;
	}
	public void removeTableFromStatement(SQLCorrelation cor) {
		// The from-table is detached first: inside a join, the join node is replaced by its other
		// side, so joining T1 with T2 and removing T2 leaves T1 where the join was; outside a join
		// the entry is simply removed.
		SQLFromTable ft = cor.getSQLFromTable();
		if (ft != null) {
			org.eclipse.emf.ecore.EObject owner = ft.eContainer();
			if (owner instanceof SQLJoinTable) {
				SQLJoinTable join = (SQLJoinTable) owner;
				SQLFromClauseContent other = join.getLeftContent() == ft ? join.getRightContent() : join.getLeftContent();
				org.eclipse.emf.ecore.util.EcoreUtil.replace(join, other);
			} else {
				org.eclipse.emf.ecore.util.EcoreUtil.remove(ft);
			}
		}
		// Referring expressions are collected into a list first, so the tree is not changed while
		// eAllContents is walking it.
		java.util.List refs = new java.util.ArrayList();
		for (java.util.Iterator it = eAllContents(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SQLColumnExpression && ((SQLColumnExpression) o).getTableAlias() == cor) refs.add(o);
		}
		for (java.util.Iterator it = refs.iterator(); it.hasNext();) {
			SQLExpression e = (SQLExpression) it.next();
			// Order-by entries for the expression go first, which also unsets an ORDER BY clause
			// that this leaves empty.
			removeOrderBy(e);
			// Climbs to the outermost enclosing expression, so in f(A + B) the whole call is
			// taken, not just the column. Its container then decides: a select item is removed, a
			// predicate goes through ExpressionHelper.removeCondition, and a group entry is
			// removed; in any other container the expression stays.
			org.eclipse.emf.ecore.EObject top = e;
			while (top.eContainer() instanceof SQLExpression) top = top.eContainer();
			if (top.eContainer() instanceof SQLSelectClause) org.eclipse.emf.ecore.util.EcoreUtil.remove(top);
			else if (top.eContainer() instanceof SQLPredicate) ExpressionHelper.removeCondition((SQLPredicate) top.eContainer());
			else if (top.eContainer() instanceof SQLGroupExpression) org.eclipse.emf.ecore.util.EcoreUtil.remove(top.eContainer());
		}
	}
	/**
	 * The int kind becomes an enum value through SQLOrderByKind.get; the new entry references expr
	 * and is appended at the end of the order-by list.
	 */
	public SQLOrderByExpression buildOrderBy(SQLExpression expr, int kind) {
		if (getOrderByClause() == null) setOrderByClause(SQLQueryFactory.eINSTANCE.createSQLOrderByClause());
		SQLOrderByExpression ob = SQLQueryFactory.eINSTANCE.createSQLOrderByExpression();
		ob.setOrderByKind(SQLOrderByKind.get(kind));
		ob.setReferencedColumn(expr);
		getOrderByClause().getOrderBy().add(ob);
		return ob;
	}
	public void removeOrderBy(SQLExpression expr) {
		// Without an ORDER BY clause there is nothing to remove, and no clause is created.
		if (getOrderByClause() == null) return;
		getOrderByClause().removeOrderBy(expr);
		// An emptied ORDER BY clause is unset, so no empty clause is left on the statement.
		if (getOrderByClause().getOrderBy().isEmpty()) setOrderByClause(null);
	}
}
