package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLOnWhereBase: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLOnWhereBaseImpl extends SQLQueryObjectImpl implements SQLOnWhereBase {
	protected SQLOnWhereBaseImpl(EClass eClass) {
		super(eClass);
	}
	public SQLSearchCondition getCondition() {
		return (SQLSearchCondition) eGet(SQLQueryPackage.eINSTANCE.getSQLOnWhereBase_Condition());
	}
	public void setCondition(SQLSearchCondition value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLOnWhereBase_Condition(), value);
	}
}
