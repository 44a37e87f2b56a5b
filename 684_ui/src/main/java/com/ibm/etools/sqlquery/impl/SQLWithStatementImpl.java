/*
 * A WITH statement: an EMF list of content entries and the full select query, each held through
 * reflection. SQLWithTableImpl keeps a feature that points to a statement of this kind.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLWithStatement: its features are held by EMF (notification, containment, opposites). */
public class SQLWithStatementImpl extends SQLQueryImpl implements SQLWithStatement {
	public SQLWithStatementImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLWithStatement());
	}
	protected SQLWithStatementImpl(EClass eClass) {
		super(eClass);
	}
	public EList getContent() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLWithStatement_Content());
	}
	/**
	 * The full select is typed as the general SQLQuery, so any query kind in the model can be
	 * stored here.
	 */
	public SQLQuery getFullSelect() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLWithStatement_FullSelect());
	}
	public void setFullSelect(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLWithStatement_FullSelect(), value);
	}
}
