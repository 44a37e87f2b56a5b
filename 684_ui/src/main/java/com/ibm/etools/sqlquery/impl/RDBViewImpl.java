package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of RDBView: its features are held by EMF (notification, containment, opposites). */
public class RDBViewImpl extends SQLQueryObjectImpl implements RDBView {
	public RDBViewImpl() {
		this(SQLQueryPackage.eINSTANCE.getRDBView());
	}
	protected RDBViewImpl(EClass eClass) {
		super(eClass);
	}
	public String getName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getRDBView_Name());
	}
	public void setName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getRDBView_Name(), value);
	}
	public com.ibm.etools.rdbschema.RDBDatabase getDatabase() {
		return (com.ibm.etools.rdbschema.RDBDatabase) eGet(SQLQueryPackage.eINSTANCE.getRDBView_Database());
	}
	public void setDatabase(com.ibm.etools.rdbschema.RDBDatabase value) {
		eSet(SQLQueryPackage.eINSTANCE.getRDBView_Database(), value);
	}
	public com.ibm.etools.rdbschema.RDBSchema getSchema() {
		return (com.ibm.etools.rdbschema.RDBSchema) eGet(SQLQueryPackage.eINSTANCE.getRDBView_Schema());
	}
	public void setSchema(com.ibm.etools.rdbschema.RDBSchema value) {
		eSet(SQLQueryPackage.eINSTANCE.getRDBView_Schema(), value);
	}
	public EList getColumns() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getRDBView_Columns());
	}
	public SQLQuery getQuery() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getRDBView_Query());
	}
	public void setQuery(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getRDBView_Query(), value);
	}
	public java.util.Vector getReferencedTables() {
		return getQuery() == null ? new java.util.Vector() : getQuery().getReferencedTables();
	}
	public void populateCopyGroup(org.eclipse.wst.common.internal.emf.utilities.CopyGroup group) {
		group.add(this);
	}
	public boolean isATable() {
		return false;
	}
	public boolean isAView() {
		return true;
	}
	public boolean hasSchema() {
		return getSchema() != null;
	}
	public String getQualifiedName() {
		return getSchema() == null ? getName() : getSchema().getName() + "." + getName(); //$NON-NLS-1$
	}
	public org.eclipse.emf.common.util.Enumerator getTableType() {
		return com.ibm.etools.rdbschema.impl.RDBTableType.VIEW;
	}
	public com.ibm.etools.rdbschema.SQLVendor getDomain() {
		return getDatabase() == null ? null : getDatabase().getDomain();
	}
}
