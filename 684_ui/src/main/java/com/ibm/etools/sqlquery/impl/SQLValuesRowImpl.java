/*
 * One row of a VALUES clause: an EMF list of expressions and a link to the owning values clause.
 * SQLStatementImpl.isEmpty treats any such row inside a statement as content.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLValuesRow: its features are held by EMF (notification, containment, opposites). */
public class SQLValuesRowImpl extends SQLQueryObjectImpl implements SQLValuesRow {
	public SQLValuesRowImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLValuesRow());
	}
	protected SQLValuesRowImpl(EClass eClass) {
		super(eClass);
	}
	public SQLValuesClause getSQLValuesClause() {
		return (SQLValuesClause) eGet(SQLQueryPackage.eINSTANCE.getSQLValuesRow_SQLValuesClause());
	}
	public void setSQLValuesClause(SQLValuesClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLValuesRow_SQLValuesClause(), value);
	}
	public EList getExpression() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLValuesRow_Expression());
	}
	/**
	 * The position is kept when oldExpr is found; otherwise indexOf gives -1 and newExpr is
	 * appended. Unlike replaceResultColumn, no result-column flag is set here.
	 */
	public void replaceExpression(SQLExpression oldExpr, SQLExpression newExpr) {
		int i = getExpression().indexOf(oldExpr);
		if (i < 0) getExpression().add(newExpr);
		else getExpression().set(i, newExpr);
	}
}
