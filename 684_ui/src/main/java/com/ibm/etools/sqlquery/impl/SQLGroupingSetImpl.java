package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLGroupingSet: its features are held by EMF (notification, containment, opposites). */
public class SQLGroupingSetImpl extends SQLGroupByContentImpl implements SQLGroupingSet {
	public SQLGroupingSetImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLGroupingSet());
	}
	protected SQLGroupingSetImpl(EClass eClass) {
		super(eClass);
	}
	public EList getGroupingSets() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLGroupingSet_GroupingSets());
	}
}
