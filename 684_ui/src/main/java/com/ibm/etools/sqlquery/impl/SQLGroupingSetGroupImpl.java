package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLGroupingSetGroup: its features are held by EMF (notification, containment, opposites). */
public class SQLGroupingSetGroupImpl extends SQLGroupingSetContentImpl implements SQLGroupingSetGroup {
	public SQLGroupingSetGroupImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLGroupingSetGroup());
	}
	protected SQLGroupingSetGroupImpl(EClass eClass) {
		super(eClass);
	}
	public EList getGroupingSetList() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLGroupingSetGroup_GroupingSetList());
	}
}
