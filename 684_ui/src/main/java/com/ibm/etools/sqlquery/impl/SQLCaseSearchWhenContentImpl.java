/*
 * Represents one WHEN branch of a searched CASE: a search condition paired with the result
 * expression it gives, plus a link to a searched WHEN clause. Each property is read and written
 * reflectively through the package's feature descriptors, so every accessor is a thin wrapper over
 * eGet or eSet.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLCaseSearchWhenContent: its features are held by EMF (notification, containment, opposites). */
public class SQLCaseSearchWhenContentImpl extends SQLQueryObjectImpl implements SQLCaseSearchWhenContent {
	public SQLCaseSearchWhenContentImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenContent());
	}
	protected SQLCaseSearchWhenContentImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * Link to a searched WHEN clause; that clause exposes its branches as a list through
	 * getContent.
	 */
	public SQLCaseSearchWhenClause getSQLCaseSearchWhenClause() {
		return (SQLCaseSearchWhenClause) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenContent_SQLCaseSearchWhenClause());
	}
	public void setSQLCaseSearchWhenClause(SQLCaseSearchWhenClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenContent_SQLCaseSearchWhenClause(), value);
	}
	/**
	 * The condition is a SQLSearchCondition rather than a plain expression, so this branch tests a
	 * predicate and does not compare a value.
	 */
	public SQLSearchCondition getSearchCondition() {
		return (SQLSearchCondition) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenContent_SearchCondition());
	}
	public void setSearchCondition(SQLSearchCondition value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenContent_SearchCondition(), value);
	}
	public SQLExpression getSearchCaseResult() {
		return (SQLExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenContent_SearchCaseResult());
	}
	public void setSearchCaseResult(SQLExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLCaseSearchWhenContent_SearchCaseResult(), value);
	}
}
