/*
 * Represents a column reference inside an expression: the schema column and the correlation that
 * qualifies it, both stored as EMF features. The name, the negation flag, the result-column flag
 * and the other common features come from SQLExpressionImpl.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLColumnExpression: its features are held by EMF (notification, containment, opposites). */
public class SQLColumnExpressionImpl extends SQLExpressionImpl implements SQLColumnExpression {
	public SQLColumnExpressionImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLColumnExpression());
	}
	protected SQLColumnExpressionImpl(EClass eClass) {
		super(eClass);
	}
	public com.ibm.etools.rdbschema.RDBColumn getReferencedColumn() {
		return (com.ibm.etools.rdbschema.RDBColumn) eGet(SQLQueryPackage.eINSTANCE.getSQLColumnExpression_ReferencedColumn());
	}
	public void setReferencedColumn(com.ibm.etools.rdbschema.RDBColumn value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLColumnExpression_ReferencedColumn(), value);
	}
	/**
	 * The alias is a SQLCorrelation, whose toString gives the alias name, or the table name when
	 * the alias is empty.
	 */
	public SQLCorrelation getTableAlias() {
		return (SQLCorrelation) eGet(SQLQueryPackage.eINSTANCE.getSQLColumnExpression_TableAlias());
	}
	public void setTableAlias(SQLCorrelation value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLColumnExpression_TableAlias(), value);
	}
}
