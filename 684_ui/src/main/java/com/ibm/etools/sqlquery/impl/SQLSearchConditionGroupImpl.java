/*
 * Holds a search condition group's left condition, right condition and int operator kind, reading
 * and writing each through EMF's reflective eGet and eSet with the feature object fetched from
 * SQLQueryPackage.eINSTANCE, so no value lives in a field here.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSearchConditionGroup: its features are held by EMF (notification, containment, opposites). */
public class SQLSearchConditionGroupImpl extends SQLSearchConditionImpl implements SQLSearchConditionGroup {
	public SQLSearchConditionGroupImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLSearchConditionGroup());
	}
	protected SQLSearchConditionGroupImpl(EClass eClass) {
		super(eClass);
	}
	public int getOperatorKind() {
		// The int is stored boxed: the setter wraps it with Integer.valueOf and this getter
		// unboxes the stored Integer, so setOperatorKind(2) makes getOperatorKind() return 2.
		return ((Integer) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchConditionGroup_OperatorKind())).intValue();
	}
	public void setOperatorKind(int value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchConditionGroup_OperatorKind(), Integer.valueOf(value));
	}
	public SQLSearchCondition getLeft() {
		return (SQLSearchCondition) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchConditionGroup_Left());
	}
	public void setLeft(SQLSearchCondition value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchConditionGroup_Left(), value);
	}
	public SQLSearchCondition getRight() {
		return (SQLSearchCondition) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchConditionGroup_Right());
	}
	public void setRight(SQLSearchCondition value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchConditionGroup_Right(), value);
	}
}
