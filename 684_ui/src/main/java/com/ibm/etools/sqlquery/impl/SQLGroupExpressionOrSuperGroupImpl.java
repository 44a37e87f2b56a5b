/*
 * Abstract base for GROUP BY items that can also sit inside a grouping set; it adds the link to
 * that grouping set.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLGroupExpressionOrSuperGroup: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLGroupExpressionOrSuperGroupImpl extends SQLGroupByContentImpl implements SQLGroupExpressionOrSuperGroup {
	/**
	 * Subclasses, such as SQLGroupExpressionImpl, pass their own EClass here.
	 */
	protected SQLGroupExpressionOrSuperGroupImpl(EClass eClass) {
		super(eClass);
	}
	public SQLGroupingSet getSQLGroupingSet() {
		return (SQLGroupingSet) eGet(SQLQueryPackage.eINSTANCE.getSQLGroupingSetContent_SQLGroupingSet());
	}
	public void setSQLGroupingSet(SQLGroupingSet value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLGroupingSetContent_SQLGroupingSet(), value);
	}
}
