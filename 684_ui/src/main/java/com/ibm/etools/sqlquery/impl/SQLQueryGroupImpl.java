/*
 * Holds one operand of a set operation on queries as a dynamic EMF object. Every getter and setter
 * goes through eGet or eSet with the feature the package defines, so storage, notification and
 * opposite updates are handled by EMF. getOperatorKindString adds the one derived value, the
 * normalized operator.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLQueryGroup: its features are held by EMF (notification, containment, opposites). */
public class SQLQueryGroupImpl extends SQLQueryObjectImpl implements SQLQueryGroup {
	/**
	 * Uses the package's SQLQueryGroup class, so the object has exactly the features build made
	 * for that class.
	 */
	public SQLQueryGroupImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLQueryGroup());
	}
	protected SQLQueryGroupImpl(EClass eClass) {
		super(eClass);
	}
	public String getName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_Name());
	}
	public void setName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_Name(), value);
	}
	public String getOperatorKind() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_OperatorKind());
	}
	public void setOperatorKind(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_OperatorKind(), value);
	}
	public SQLQuery getQuery() {
		return (SQLQuery) eGet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_Query());
	}
	public void setQuery(SQLQuery value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_Query(), value);
	}
	public SQLFullSelectStatement getFullSelect() {
		return (SQLFullSelectStatement) eGet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_FullSelect());
	}
	/**
	 * fullSelect is the back end of the statement's group list, so setting it also adds this group
	 * to that list.
	 */
	public void setFullSelect(SQLFullSelectStatement value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLQueryGroup_FullSelect(), value);
	}
	/**
	 * Null or blank falls back to the interface's UNION constant; otherwise the value is trimmed
	 * and upper-cased, e.g. " except " gives "EXCEPT".
	 */
	public String getOperatorKindString() {
		String k = getOperatorKind();
		return k == null || k.trim().length() == 0 ? UNION : k.trim().toUpperCase();
	}
}
