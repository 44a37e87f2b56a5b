/*
 * An INSERT statement: a target table and one insert clause, with helpers that add or clear the
 * table and set or drop one column's value in a value list. buildSimpleStatement finds or creates
 * the column's entry and then has the list replace its value.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLInsertStatement: its features are held by EMF (notification, containment, opposites). */
public class SQLInsertStatementImpl extends SQLStatementImpl implements SQLInsertStatement {
	public SQLInsertStatementImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLInsertStatement());
	}
	protected SQLInsertStatementImpl(EClass eClass) {
		super(eClass);
	}
	public com.ibm.etools.rdbschema.RDBAbstractTable getReferencedTable() {
		return (com.ibm.etools.rdbschema.RDBAbstractTable) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertStatement_ReferencedTable());
	}
	public void setReferencedTable(com.ibm.etools.rdbschema.RDBAbstractTable value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertStatement_ReferencedTable(), value);
	}
	public SQLInsertClause getInsertClause() {
		return (SQLInsertClause) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertStatement_InsertClause());
	}
	public void setInsertClause(SQLInsertClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertStatement_InsertClause(), value);
	}
	/**
	 * An existing clause is kept; only a missing one is replaced by an empty value list.
	 */
	public void addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table) {
		setReferencedTable(table);
		if (getInsertClause() == null) setInsertClause(SQLQueryFactory.eINSTANCE.createSQLInsertList());
	}
	/**
	 * Clears the clause together with the table, dropping every column value.
	 */
	public void removeTableFromStatement() {
		setReferencedTable(null);
		setInsertClause(null);
	}
	public SQLInsertValue buildSimpleStatement(com.ibm.etools.rdbschema.RDBColumn column, int kind, Object value) {
		// Any other clause, such as a query, is discarded for a new value list first.
		if (!(getInsertClause() instanceof SQLInsertList)) setInsertClause(SQLQueryFactory.eINSTANCE.createSQLInsertList());
		SQLInsertList list = (SQLInsertList) getInsertClause();
		SQLInsertValue iv = null;
		// Columns are matched by identity; if several entries match, the last one wins because the
		// loop does not stop early.
		for (java.util.Iterator it = list.getInsertValue().iterator(); it.hasNext();) {
			SQLInsertValue v = (SQLInsertValue) it.next();
			if (v.getReferencedColumn() == column) iv = v;
		}
		if (iv == null) {
			iv = SQLQueryFactory.eINSTANCE.createSQLInsertValue();
			iv.setReferencedColumn(column);
			list.getInsertValue().add(iv);
		}
		list.replaceValue(iv, value, kind);
		return iv;
	}
	public void removeInsertColumn(com.ibm.etools.rdbschema.RDBColumn column) {
		// Does nothing unless the clause is a value list; removes every entry for the column
		// through the iterator, so the list is not changed behind the loop.
		if (!(getInsertClause() instanceof SQLInsertList)) return;
		for (java.util.Iterator it = ((SQLInsertList) getInsertClause()).getInsertValue().iterator(); it.hasNext();) {
			if (((SQLInsertValue) it.next()).getReferencedColumn() == column) it.remove();
		}
	}
}
