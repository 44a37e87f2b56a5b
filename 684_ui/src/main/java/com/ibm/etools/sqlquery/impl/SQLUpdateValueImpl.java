/*
 * A SET entry that assigns one column: it holds an int update kind, the target schema column and
 * the value expression, all through EMF reflection. SQLUpdateStatementImpl.removeUpdateColumn
 * matches entries of this kind by identity on the referenced column and removes the whole entry.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLUpdateValue: its features are held by EMF (notification, containment, opposites). */
public class SQLUpdateValueImpl extends SQLUpdateListImpl implements SQLUpdateValue {
	public SQLUpdateValueImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLUpdateValue());
	}
	protected SQLUpdateValueImpl(EClass eClass) {
		super(eClass);
	}
	public int getUpdateKind() {
		// Stored boxed with Integer.valueOf by the setter and unboxed here, so the feature must
		// hold an Integer.
		return ((Integer) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateValue_UpdateKind())).intValue();
	}
	public void setUpdateKind(int value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLUpdateValue_UpdateKind(), Integer.valueOf(value));
	}
	public com.ibm.etools.rdbschema.RDBColumn getReferencedColumn() {
		return (com.ibm.etools.rdbschema.RDBColumn) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateValue_ReferencedColumn());
	}
	public void setReferencedColumn(com.ibm.etools.rdbschema.RDBColumn value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLUpdateValue_ReferencedColumn(), value);
	}
	public SQLExpression getExpression() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLUpdateValue_Expression());
	}
	public void setExpression(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLUpdateValue_Expression(), value);
	}
}
