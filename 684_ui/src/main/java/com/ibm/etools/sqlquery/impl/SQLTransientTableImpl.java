package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLTransientTable: its features are held by EMF (notification, containment, opposites). */
public class SQLTransientTableImpl extends SQLQueryObjectImpl implements SQLTransientTable {
	public SQLTransientTableImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLTransientTable());
	}
	protected SQLTransientTableImpl(EClass eClass) {
		super(eClass);
	}
	public String getName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_Name());
	}
	public void populateCopyGroup(org.eclipse.wst.common.internal.emf.utilities.CopyGroup group) {
		group.add(this);
	}
	/** A transient table (a statement's WITH table) is neither a base table nor a view. */
	public boolean isATable() {
		return false;
	}
	public boolean isAView() {
		return false;
	}
	public boolean hasSchema() {
		return getSchema() != null;
	}
	public String getQualifiedName() {
		return getSchema() == null ? getName() : getSchema().getName() + "." + getName(); //$NON-NLS-1$
	}
	/** Null: the table kinds are the base table (0) and the view (1), and a transient table is neither. */
	public org.eclipse.emf.common.util.Enumerator getTableType() {
		return null;
	}
	public void setName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_Name(), value);
	}
	public com.ibm.etools.rdbschema.RDBDatabase getDatabase() {
		return (com.ibm.etools.rdbschema.RDBDatabase) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_Database());
	}
	public void setDatabase(com.ibm.etools.rdbschema.RDBDatabase value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_Database(), value);
	}
	public com.ibm.etools.rdbschema.RDBSchema getSchema() {
		return (com.ibm.etools.rdbschema.RDBSchema) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_Schema());
	}
	public void setSchema(com.ibm.etools.rdbschema.RDBSchema value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_Schema(), value);
	}
	public EList getColumns() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_Columns());
	}
	public SQLWithTable getSQLWithTable() {
		return (SQLWithTable) eGet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_SQLWithTable());
	}
	public void setSQLWithTable(SQLWithTable value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLTransientTable_SQLWithTable(), value);
	}
}
