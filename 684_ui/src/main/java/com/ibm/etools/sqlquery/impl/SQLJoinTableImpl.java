/*
 * A join in a FROM clause: a join kind number, left and right sides that are themselves FROM
 * items, and an ON clause. Because each side may be another join, joins nest into a tree that
 * SQLFromClauseImpl walks to list table aliases.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLJoinTable: its features are held by EMF (notification, containment, opposites). */
public class SQLJoinTableImpl extends SQLFromClauseContentImpl implements SQLJoinTable {
	public SQLJoinTableImpl() {
		this(SQLQueryPackage.eINSTANCE.getSQLJoinTable());
	}
	protected SQLJoinTableImpl(EClass eClass) {
		super(eClass);
	}
	/**
	 * Stored boxed as an Integer and unboxed here; the meaning of each number comes from the
	 * model's constants.
	 */
	public int getJoinKind() {
		return ((Integer) eGet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_JoinKind())).intValue();
	}
	public void setJoinKind(int value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_JoinKind(), Integer.valueOf(value));
	}
	/**
	 * Either a single table or another join; a null side is skipped when aliases are collected.
	 */
	public SQLFromClauseContent getLeftContent() {
		return (SQLFromClauseContent) eGet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_LeftContent());
	}
	public void setLeftContent(SQLFromClauseContent value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_LeftContent(), value);
	}
	public SQLFromClauseContent getRightContent() {
		return (SQLFromClauseContent) eGet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_RightContent());
	}
	public void setRightContent(SQLFromClauseContent value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_RightContent(), value);
	}
	public SQLOnClause getOnClause() {
		return (SQLOnClause) eGet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_OnClause());
	}
	public void setOnClause(SQLOnClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLJoinTable_OnClause(), value);
	}
}
