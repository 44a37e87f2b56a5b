/*
 * One column's entry in an INSERT value list: the referenced column, the list of values for it,
 * and the link back to the owning list.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLInsertValue: its features are held by EMF (notification, containment, opposites). */
public class SQLInsertValueImpl extends SQLQueryObjectImpl implements SQLInsertValue {
	public SQLInsertValueImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLInsertValue());
	}
	protected SQLInsertValueImpl(EClass eClass) {
		super(eClass);
	}
	public SQLInsertList getSQLInsertList() {
		return (SQLInsertList) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertValue_SQLInsertList());
	}
	public void setSQLInsertList(SQLInsertList value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertValue_SQLInsertList(), value);
	}
	/**
	 * SQLInsertStatementImpl finds entries by comparing this reference with ==, not by column
	 * name.
	 */
	public com.ibm.etools.rdbschema.RDBColumn getReferencedColumn() {
		return (com.ibm.etools.rdbschema.RDBColumn) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertValue_ReferencedColumn());
	}
	public void setReferencedColumn(com.ibm.etools.rdbschema.RDBColumn value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLInsertValue_ReferencedColumn(), value);
	}
	/**
	 * SQLInsertListImpl.replaceValue clears this list and adds one simple value, so entries set
	 * that way hold exactly one.
	 */
	public EList getValue() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLInsertValue_Value());
	}
}
