/*
 * Holds a super-group's kind as an int and its list of group expressions, both through EMF
 * reflection. The kind is boxed with Integer.valueOf on write and unboxed on read, so the stored
 * value must be an Integer for getSuperGroupKind's cast to succeed.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSuperGroup: its features are held by EMF (notification, containment, opposites). */
public class SQLSuperGroupImpl extends SQLGroupExpressionOrSuperGroupImpl implements SQLSuperGroup {
	public SQLSuperGroupImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLSuperGroup());
	}
	protected SQLSuperGroupImpl(EClass eClass) {
		super(eClass);
	}
	public int getSuperGroupKind() {
		return ((Integer) eGet(SQLQueryPackage.eINSTANCE.getSQLSuperGroup_SuperGroupKind())).intValue();
	}
	public void setSuperGroupKind(int value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSuperGroup_SuperGroupKind(), Integer.valueOf(value));
	}
	public EList getGroupExpressionList() {
		return (EList) eGet(SQLQueryPackage.eINSTANCE.getSQLSuperGroup_GroupExpressionList());
	}
}
