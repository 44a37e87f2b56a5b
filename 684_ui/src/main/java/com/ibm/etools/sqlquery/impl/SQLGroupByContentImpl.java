/*
 * Abstract base for items in a GROUP BY clause, storing the back link to the owning clause as a
 * reflective model feature.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLGroupByContent: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLGroupByContentImpl extends SQLQueryObjectImpl implements SQLGroupByContent {
	/**
	 * Called only by subclasses, which pass the EClass of their concrete kind.
	 */
	protected SQLGroupByContentImpl(EClass eClass) {
		super(eClass);
	}
	public SQLGroupByClause getSQLGroupByClause() {
		return (SQLGroupByClause) eGet(SQLQueryPackage.eINSTANCE.getSQLGroupByContent_SQLGroupByClause());
	}
	public void setSQLGroupByClause(SQLGroupByClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLGroupByContent_SQLGroupByClause(), value);
	}
}
