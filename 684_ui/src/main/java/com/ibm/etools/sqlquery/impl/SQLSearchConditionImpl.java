/*
 * Gives a search condition its negation and parenthesis flags and its links to an ON/WHERE clause
 * base, a CASE search WHEN content, and left and right condition groups. Each value is read and
 * written through EMF's reflective eGet and eSet, using the feature taken from the package
 * singleton. The class is abstract, so each concrete condition kind passes its own EClass to the
 * protected constructor. The boolean getters cast the reflective value to Boolean and unbox it, so
 * they depend on the feature holding a Boolean.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLSearchCondition: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLSearchConditionImpl extends SQLQueryObjectImpl implements SQLSearchCondition {
	protected SQLSearchConditionImpl(EClass eClass) {
		super(eClass);
	}
	public boolean getNegation() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_Negation())).booleanValue();
	}
	/**
	 * Returns the same stored value as getNegation, so both spellings read one feature.
	 */
	public boolean isNegation() {
		return getNegation();
	}
	public void setNegation(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_Negation(), Boolean.valueOf(value));
	}
	public boolean getHasParen() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_HasParen())).booleanValue();
	}
	/**
	 * Returns the same stored value as getHasParen; the setter below boxes with Boolean.valueOf so
	 * that getter's cast succeeds.
	 */
	public boolean isHasParen() {
		return getHasParen();
	}
	public void setHasParen(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_HasParen(), Boolean.valueOf(value));
	}
	public SQLOnWhereBase getSQLOnWhereBase() {
		return (SQLOnWhereBase) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_SQLOnWhereBase());
	}
	public void setSQLOnWhereBase(SQLOnWhereBase value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_SQLOnWhereBase(), value);
	}
	public SQLCaseSearchWhenContent getSQLCaseSearchWhenContent() {
		return (SQLCaseSearchWhenContent) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_SQLCaseSearchWhenContent());
	}
	public void setSQLCaseSearchWhenContent(SQLCaseSearchWhenContent value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_SQLCaseSearchWhenContent(), value);
	}
	/**
	 * The left and right groups are separate features, each read and set on its own through the
	 * same reflective calls.
	 */
	public SQLSearchConditionGroup getLeftGroup() {
		return (SQLSearchConditionGroup) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_LeftGroup());
	}
	public void setLeftGroup(SQLSearchConditionGroup value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_LeftGroup(), value);
	}
	public SQLSearchConditionGroup getRightGroup() {
		return (SQLSearchConditionGroup) eGet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_RightGroup());
	}
	public void setRightGroup(SQLSearchConditionGroup value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLSearchCondition_RightGroup(), value);
	}
}
