/*
 * Models a DELETE statement as a target-table correlation and an optional WHERE clause.
 * addTableToStatement builds and installs the correlation, and removeTableFromStatement clears
 * both parts.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLDeleteStatement: its features are held by EMF (notification, containment, opposites). */
public class SQLDeleteStatementImpl extends SQLStatementImpl implements SQLDeleteStatement {
	public SQLDeleteStatementImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLDeleteStatement());
	}
	protected SQLDeleteStatementImpl(EClass eClass) {
		super(eClass);
	}
	public SQLCorrelation getDeleteTable() {
		return (SQLCorrelation) eGet(SQLQueryPackage.eINSTANCE.getSQLDeleteStatement_DeleteTable());
	}
	public void setDeleteTable(SQLCorrelation value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLDeleteStatement_DeleteTable(), value);
	}
	public SQLWhereClause getWhereClause() {
		return (SQLWhereClause) eGet(SQLQueryPackage.eINSTANCE.getSQLDeleteStatement_WhereClause());
	}
	public void setWhereClause(SQLWhereClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLDeleteStatement_WhereClause(), value);
	}
	/**
	 * A new correlation is made from the factory on each call and set as the delete table, so a
	 * second call replaces the earlier target and never adds a second one.
	 */
	public SQLCorrelation addTableToStatement(com.ibm.etools.rdbschema.RDBAbstractTable table, String alias) {
		SQLCorrelation cor = SQLQueryFactory.eINSTANCE.createSQLCorrelation();
		// A null alias is stored as the empty string, which SQLCorrelationImpl.toString treats as
		// no alias, so it falls back to the table name.
		cor.setName(alias == null ? "" : alias);
		cor.setReferencedTable(table);
		setDeleteTable(cor);
		return cor;
	}
	public void removeTableFromStatement() {
		setDeleteTable(null);
		// The WHERE clause is cleared along with the table, so no condition from the earlier
		// target stays on the empty statement.
		setWhereClause(null);
	}
}
