/*
 * Gives a search column its referenced database column by reading and writing one feature
 * reflectively, keyed by the feature object from SQLQueryPackage.eINSTANCE.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSearchColumn: its features are held by EMF (notification, containment, opposites). */
public class SQLSearchColumnImpl extends SQLExpressionImpl implements SQLSearchColumn {
	public SQLSearchColumnImpl() {
		// Uses the package's SQLSearchColumn class, so the feature lookups below resolve against
		// it.
		this(SQLQueryPackage.eINSTANCE.getSQLSearchColumn());
	}
	protected SQLSearchColumnImpl(EClass eClass) {
		super(eClass);
	}
	public com.ibm.etools.rdbschema.RDBColumn getReferencedColumn() {
		return (com.ibm.etools.rdbschema.RDBColumn) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchColumn_ReferencedColumn());
	}
	public void setReferencedColumn(com.ibm.etools.rdbschema.RDBColumn value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchColumn_ReferencedColumn(), value);
	}
}
