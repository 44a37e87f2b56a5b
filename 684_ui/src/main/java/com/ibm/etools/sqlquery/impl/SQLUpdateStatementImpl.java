/*
 * Models an UPDATE with one target table correlation, a SET clause and a WHERE clause. Adding a
 * table replaces the target and makes sure a SET clause exists; removing the table clears all
 * three. removeUpdateColumn prunes SET entries for one schema column.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLUpdateStatement: its features are held by EMF (notification, containment, opposites). */
public class SQLUpdateStatementImpl extends SQLStatementImpl implements SQLUpdateStatement {
	public SQLUpdateStatementImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLUpdateStatement());
	}
	protected SQLUpdateStatementImpl(EClass eClass) {
		super(eClass);
	}
	public SQLCorrelation getUpdateTable() {
		return (SQLCorrelation) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateStatement_UpdateTable());
	}
	public void setUpdateTable(SQLCorrelation value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLUpdateStatement_UpdateTable(), value);
	}
	public SQLSetClause getSetClause() {
		return (SQLSetClause) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateStatement_SetClause());
	}
	public void setSetClause(SQLSetClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLUpdateStatement_SetClause(), value);
	}
	public SQLWhereClause getWhereClause() {
		return (SQLWhereClause) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateStatement_WhereClause());
	}
	public void setWhereClause(SQLWhereClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLUpdateStatement_WhereClause(), value);
	}
	/**
	 * Unlike the select statement, a second call replaces the target instead of adding another
	 * table. A null alias becomes an empty name, and an existing SET clause is kept along with its
	 * entries.
	 */
	public SQLCorrelation addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table, String alias) {
		SQLCorrelation cor = SQLQueryFactory.eINSTANCE.createSQLCorrelation();
		cor.setName(alias == null ? "" : alias);
		cor.setReferencedTable(table);
		setUpdateTable(cor);
		if (getSetClause() == null) setSetClause(SQLQueryFactory.eINSTANCE.createSQLSetClause());
		return cor;
	}
	/**
	 * Clears the target, SET and WHERE together, leaving a statement with no table and no clauses.
	 */
	public void removeTableFromStatement() {
		setUpdateTable(null);
		setSetClause(null);
		setWhereClause(null);
	}
	public void removeUpdateColumn(com.ibm.etools.rdbschema.RDBColumn column) {
		if (getSetClause() == null) return;
		// Value entries for the column are removed through the iterator, which keeps the loop
		// valid. Subquery entries only lose the column from their column list and stay in the SET
		// clause, even when that list becomes empty.
		for (java.util.Iterator it = getSetClause().getUpdateList().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SQLUpdateValue && ((SQLUpdateValue) o).getReferencedColumn() == column) it.remove();
			else if (o instanceof SQLUpdateQuery) ((SQLUpdateQuery) o).getQueryReferencedColumn().remove(column);
		}
	}
}
