package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCaseSearchWhenClause: its features are held by EMF (notification, containment, opposites). */
public class SQLCaseSearchWhenClauseImpl extends SQLExpressionImpl implements SQLCaseSearchWhenClause {
	public SQLCaseSearchWhenClauseImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenClause());
	}
	protected SQLCaseSearchWhenClauseImpl(EClass eClass) {
		super(eClass);
	}
	public EList getContent() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenClause_Content());
	}
}
