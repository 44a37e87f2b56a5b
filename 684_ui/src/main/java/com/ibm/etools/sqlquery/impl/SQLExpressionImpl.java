/*
 * Holds the features that every expression in the query model shares, as an abstract base that the
 * group, CASE, CAST, column and other expression classes extend. Its own values are a name, an
 * alias correlation, flags for result column, negation and parentheses, and a parameter marker
 * name. The remaining features are links to structures an expression can belong to: a SELECT
 * clause, either side of a group or predicate, a CASE branch, a CAST, a function call, an INSERT
 * or UPDATE value, and an ORDER BY entry. Every value is kept in an EMF feature and reached by
 * eGet or eSet.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.sqlquery.*;

/** The implementation of SQLExpression: its features are held by EMF (notification, containment, opposites). */
public abstract class SQLExpressionImpl extends SQLQueryObjectImpl implements SQLExpression {
	/**
	 * Only a protected constructor exists because the class is abstract; each subclass passes its
	 * own EClass, so eGet and eSet resolve against that type.
	 */
	protected SQLExpressionImpl(EClass eClass) {
		super(eClass);
	}
	public String getName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_Name());
	}
	public void setName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_Name(), value);
	}
	/**
	 * The alias is a SQLCorrelation rather than a string; its toString yields the alias name.
	 */
	public SQLCorrelation getAlias() {
		return (SQLCorrelation) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_Alias());
	}
	public void setAlias(SQLCorrelation value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_Alias(), value);
	}
	/**
	 * The boxed Boolean is read and unwrapped; unlike negation and parentheses, this flag has no
	 * is-prefixed second name.
	 */
	public boolean getIsResultColumn() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_IsResultColumn())).booleanValue();
	}
	public void setIsResultColumn(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_IsResultColumn(), Boolean.valueOf(value));
	}
	/**
	 * isNegation below only calls this getter, so both names give the same value.
	 */
	public boolean getNegation() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_Negation())).booleanValue();
	}
	public boolean isNegation() {
		return getNegation();
	}
	public void setNegation(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_Negation(), Boolean.valueOf(value));
	}
	/**
	 * Same pattern as negation: the feature holds a Boolean, and isHasParen delegates to this
	 * method.
	 */
	public boolean getHasParen() {
		return ((Boolean) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_HasParen())).booleanValue();
	}
	public boolean isHasParen() {
		return getHasParen();
	}
	public void setHasParen(boolean value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_HasParen(), Boolean.valueOf(value));
	}
	/**
	 * The marker name is a plain string, kept apart from the CAST expression's boolean
	 * parameter-marker flag.
	 */
	public String getParameterMarkerName() {
		return (String) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_ParameterMarkerName());
	}
	public void setParameterMarkerName(String value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_ParameterMarkerName(), value);
	}
	/**
	 * From here on, each pair of methods reads or writes one reference to a structure that may
	 * hold this expression; EMF returns null for an unset single reference.
	 */
	public SQLSelectClause getSQLSelectClause() {
		return (SQLSelectClause) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLSelectClause());
	}
	public void setSQLSelectClause(SQLSelectClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLSelectClause(), value);
	}
	public SQLExpressionGroup getLeftGroup() {
		return (SQLExpressionGroup) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_LeftGroup());
	}
	public void setLeftGroup(SQLExpressionGroup value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_LeftGroup(), value);
	}
	public SQLExpressionGroup getRightGroup() {
		return (SQLExpressionGroup) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_RightGroup());
	}
	public void setRightGroup(SQLExpressionGroup value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_RightGroup(), value);
	}
	/**
	 * Left and right predicate are separate features, so an expression records which side of a
	 * predicate it is on.
	 */
	public SQLPredicate getLeftPredicate() {
		return (SQLPredicate) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_LeftPredicate());
	}
	public void setLeftPredicate(SQLPredicate value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_LeftPredicate(), value);
	}
	public SQLPredicate getRightPrediate() {
		return (SQLPredicate) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_RightPrediate());
	}
	public void setRightPrediate(SQLPredicate value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_RightPrediate(), value);
	}
	/**
	 * The ELSE clause, the searched WHEN branch and the CAST are each their own feature, so a CASE
	 * or CAST link is found by checking the matching getter.
	 */
	public SQLCaseElseClause getSQLCaseElseClause() {
		return (SQLCaseElseClause) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLCaseElseClause());
	}
	public void setSQLCaseElseClause(SQLCaseElseClause value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLCaseElseClause(), value);
	}
	public SQLCaseSearchWhenContent getSQLCaseSearchWhenContent() {
		return (SQLCaseSearchWhenContent) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLCaseSearchWhenContent());
	}
	public void setSQLCaseSearchWhenContent(SQLCaseSearchWhenContent value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLCaseSearchWhenContent(), value);
	}
	public SQLCastExpression getSQLCastExpression() {
		return (SQLCastExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLCastExpression());
	}
	public void setSQLCastExpression(SQLCastExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLCastExpression(), value);
	}
	public SQLExpressionList getSQLExpressionList() {
		return (SQLExpressionList) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLExpressionList());
	}
	public void setSQLExpressionList(SQLExpressionList value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLExpressionList(), value);
	}
	public SQLFunctionInvocationExpression getSQLFunctionInvocationExpression() {
		return (SQLFunctionInvocationExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLFunctionInvocationExpression());
	}
	public void setSQLFunctionInvocationExpression(SQLFunctionInvocationExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLFunctionInvocationExpression(), value);
	}
	public SQLInsertSimple getSQLInsertSimple() {
		return (SQLInsertSimple) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLInsertSimple());
	}
	public void setSQLInsertSimple(SQLInsertSimple value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLInsertSimple(), value);
	}
	public SQLUpdateValue getSQLUpdateValue() {
		return (SQLUpdateValue) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLUpdateValue());
	}
	public void setSQLUpdateValue(SQLUpdateValue value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_SQLUpdateValue(), value);
	}
	/**
	 * ScResult and ScWhen both point to a SQLCaseSimpleWhenContent but are separate features,
	 * matching that branch's result and its WHEN value.
	 */
	public SQLCaseSimpleWhenContent getScResult() {
		return (SQLCaseSimpleWhenContent) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_ScResult());
	}
	public void setScResult(SQLCaseSimpleWhenContent value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_ScResult(), value);
	}
	public SQLCaseSimpleWhenContent getScWhen() {
		return (SQLCaseSimpleWhenContent) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_ScWhen());
	}
	public void setScWhen(SQLCaseSimpleWhenContent value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_ScWhen(), value);
	}
	/**
	 * OrderSelect is typed SQLOrderByExpression, the ORDER BY entry that may hold this expression.
	 */
	public SQLOrderByExpression getOrderSelect() {
		return (SQLOrderByExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_OrderSelect());
	}
	public void setOrderSelect(SQLOrderByExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_OrderSelect(), value);
	}
	/**
	 * Case refers to a SQLCaseExpression, which is a separate feature from the CASE-branch and
	 * ELSE links above.
	 */
	public SQLCaseExpression getCase() {
		return (SQLCaseExpression) eGet(SQLQueryPackage.eINSTANCE.getSQLExpression_Case());
	}
	public void setCase(SQLCaseExpression value) {
		eSet(SQLQueryPackage.eINSTANCE.getSQLExpression_Case(), value);
	}
}
