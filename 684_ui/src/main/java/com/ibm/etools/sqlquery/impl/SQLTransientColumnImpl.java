package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLTransientColumn: its features are held by EMF (notification, containment, opposites). */
public class SQLTransientColumnImpl extends SQLQueryObjectImpl implements SQLTransientColumn {
	public SQLTransientColumnImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLTransientColumn());
	}
	protected SQLTransientColumnImpl(EClass eClass) {
		super(eClass);
	}
	public String getName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_Name());
	}
	public void setName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_Name(), value);
	}
	public SQLTransientTable getTable() {
		return (SQLTransientTable) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_Table());
	}
	public void setTable(SQLTransientTable value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_Table(), value);
	}
	public com.ibm.etools.rdbschema.RDBMemberType getType() {
		return (com.ibm.etools.rdbschema.RDBMemberType) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_Type());
	}
	public void setType(com.ibm.etools.rdbschema.RDBMemberType value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_Type(), value);
	}
	public com.ibm.etools.rdbschema.RDBRowType getRowType() {
		return (com.ibm.etools.rdbschema.RDBRowType) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_RowType());
	}
	public void setRowType(com.ibm.etools.rdbschema.RDBRowType value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientColumn_RowType(), value);
	}
	/**
	 * A transient column is a derived column of a query result: it carries no NOT NULL constraint
	 * of its own, so it may hold null.
	 */
	public Boolean getAllowNull() {
		return Boolean.TRUE;
	}
	public com.ibm.etools.rdbschema.RDBAbstractTable getOwningTable() {
		return getTable();
	}
	public boolean isAllowNull() {
		return getAllowNull().booleanValue();
	}
	/** A derived column's nullability follows from the query; it cannot be set. */
	public void setAllowNull(boolean value) {
		throw new UnsupportedOperationException();
	}
	/** A derived column has no default value, comments, keys or constraints of its own. */
	public String getDefaultValue() {
		return null;
	}
	public boolean hasDefaultValue() {
		return false;
	}
	public String getComments() {
		return null;
	}
	public boolean hasComments() {
		return false;
	}
	public EList getGroup() {
		return org.eclipse.emf.common.util.ECollections.EMPTY_ELIST;
	}
	public EList getConstraints() {
		return org.eclipse.emf.common.util.ECollections.EMPTY_ELIST;
	}
}
