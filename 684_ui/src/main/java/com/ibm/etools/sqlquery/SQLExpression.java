/*
 * The SQL query model (com.ibm.etools.sqlquery), written for real on EMF: no part holds it. Only the types
 * and members its callers (SQL builder, SQL wizard, view builder, RMX editor, SQLJ) use.
 */
package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;

/** The model type SQLExpression. */
public interface SQLExpression extends org.eclipse.emf.ecore.EObject {
	String getName();
	void setName(String value);
	SQLCorrelation getAlias();
	void setAlias(SQLCorrelation value);
	boolean getIsResultColumn();
	void setIsResultColumn(boolean value);
	/**
	 * Two readers, getNegation and isNegation, are declared for one flag, so an implementation has
	 * to answer both alike; getHasParen and isHasParen below pair up the same way.
	 */
	boolean getNegation();
	boolean isNegation();
	void setNegation(boolean value);
	boolean getHasParen();
	boolean isHasParen();
	void setHasParen(boolean value);
	String getParameterMarkerName();
	void setParameterMarkerName(String value);
	/**
	 * The pairs from here down link the expression with model types around it; SQLCaseElseClause,
	 * for one, refers to an expression through getResult.
	 */
	SQLSelectClause getSQLSelectClause();
	void setSQLSelectClause(SQLSelectClause value);
	/**
	 * An SQLExpressionGroup holds its operands through getLeft and getRight, and
	 * SQLExpressionBinaryTree rebuilds these groups when an operator is added or an operand
	 * removed.
	 */
	SQLExpressionGroup getLeftGroup();
	void setLeftGroup(SQLExpressionGroup value);
	SQLExpressionGroup getRightGroup();
	void setRightGroup(SQLExpressionGroup value);
	SQLPredicate getLeftPredicate();
	void setLeftPredicate(SQLPredicate value);
	SQLPredicate getRightPrediate();
	void setRightPrediate(SQLPredicate value);
	SQLCaseElseClause getSQLCaseElseClause();
	void setSQLCaseElseClause(SQLCaseElseClause value);
	SQLCaseSearchWhenContent getSQLCaseSearchWhenContent();
	void setSQLCaseSearchWhenContent(SQLCaseSearchWhenContent value);
	SQLCastExpression getSQLCastExpression();
	void setSQLCastExpression(SQLCastExpression value);
	SQLExpressionList getSQLExpressionList();
	void setSQLExpressionList(SQLExpressionList value);
	SQLFunctionInvocationExpression getSQLFunctionInvocationExpression();
	void setSQLFunctionInvocationExpression(SQLFunctionInvocationExpression value);
	SQLInsertSimple getSQLInsertSimple();
	void setSQLInsertSimple(SQLInsertSimple value);
	SQLUpdateValue getSQLUpdateValue();
	void setSQLUpdateValue(SQLUpdateValue value);
	/**
	 * Both getScResult and getScWhen are typed SQLCaseSimpleWhenContent, which keeps one
	 * expression as getWhen and another as getSimpleCaseResult.
	 */
	SQLCaseSimpleWhenContent getScResult();
	void setScResult(SQLCaseSimpleWhenContent value);
	SQLCaseSimpleWhenContent getScWhen();
	void setScWhen(SQLCaseSimpleWhenContent value);
	/**
	 * SQLOrderByExpression refers to its sort expression through getReferencedColumn, typed
	 * SQLExpression, not a column.
	 */
	SQLOrderByExpression getOrderSelect();
	void setOrderSelect(SQLOrderByExpression value);
	SQLCaseExpression getCase();
	void setCase(SQLCaseExpression value);
}
