/*
 * Creates the objects of the SQL query model, either by EClass through the reflective create
 * method or by one typed method per class, and hands out the factory the package holds. The create
 * method matches only the EClass's simple name against a fixed chain of names and builds the
 * matching implementation, so a new model class needs both a branch there and its own typed
 * method. Each typed method just constructs the implementation through its no-argument
 * constructor.
 */
package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.etools.sqlquery.*;

/** The SQLQuery model's factory: makes the model's objects by class. */
public class SQLQueryFactoryImpl extends EFactoryImpl implements SQLQueryFactory {
	/**
	 * Returns the factory instance the package singleton holds, cast to the model's factory
	 * interface, rather than building a new one.
	 */
	public static SQLQueryFactory init() {
		return (SQLQueryFactory) SQLQueryPackage.eINSTANCE.getEFactoryInstance();
	}
	public SQLQueryFactoryImpl() {
		super();
	}
	/** The factory of the package (the old model's static access). */
	public static SQLQueryFactory getActiveFactory() {
		// Delegates to init, so it yields the same instance as instance().
		return init();
	}
	/** The factory of the package. */
	public static SQLQueryFactory instance() {
		// Same result as getActiveFactory; both go through init.
		return init();
	}
	/**
	 * Generic entry point EMF uses when only the EClass is known, for example while loading a
	 * resource.
	 */
	public EObject create(EClass eClass) {
		// Only the simple name is compared, not the EClass's package, so any EClass with one of
		// these names maps to the class here; names are checked top to bottom and the first equal
		// one wins.
		String name = eClass.getName();
		if ("SQLSelectStatement".equals(name)) return new SQLSelectStatementImpl();
		if ("SQLSelectClause".equals(name)) return new SQLSelectClauseImpl();
		if ("SQLFromClause".equals(name)) return new SQLFromClauseImpl();
		if ("SQLFromTable".equals(name)) return new SQLFromTableImpl();
		if ("SQLJoinTable".equals(name)) return new SQLJoinTableImpl();
		if ("SQLCorrelation".equals(name)) return new SQLCorrelationImpl();
		if ("SQLWhereClause".equals(name)) return new SQLWhereClauseImpl();
		if ("SQLHavingClause".equals(name)) return new SQLHavingClauseImpl();
		if ("SQLOnClause".equals(name)) return new SQLOnClauseImpl();
		if ("SQLSearchConditionGroup".equals(name)) return new SQLSearchConditionGroupImpl();
		if ("SQLPredicate".equals(name)) return new SQLPredicateImpl();
		if ("SQLSimpleExpression".equals(name)) return new SQLSimpleExpressionImpl();
		if ("SQLSearchColumn".equals(name)) return new SQLSearchColumnImpl();
		if ("SQLColumnExpression".equals(name)) return new SQLColumnExpressionImpl();
		if ("SQLExpressionGroup".equals(name)) return new SQLExpressionGroupImpl();
		if ("SQLExpressionList".equals(name)) return new SQLExpressionListImpl();
		if ("SQLFunctionInvocationExpression".equals(name)) return new SQLFunctionInvocationExpressionImpl();
		if ("SQLCastExpression".equals(name)) return new SQLCastExpressionImpl();
		if ("SQLScalarSelectExpression".equals(name)) return new SQLScalarSelectExpressionImpl();
		if ("SQLCaseExpression".equals(name)) return new SQLCaseExpressionImpl();
		if ("SQLCaseElseClause".equals(name)) return new SQLCaseElseClauseImpl();
		if ("SQLCaseSearchWhenClause".equals(name)) return new SQLCaseSearchWhenClauseImpl();
		if ("SQLCaseSearchWhenContent".equals(name)) return new SQLCaseSearchWhenContentImpl();
		if ("SQLCaseSimpleWhenClause".equals(name)) return new SQLCaseSimpleWhenClauseImpl();
		if ("SQLCaseSimpleWhenContent".equals(name)) return new SQLCaseSimpleWhenContentImpl();
		if ("SQLGroupByClause".equals(name)) return new SQLGroupByClauseImpl();
		if ("SQLGroupExpression".equals(name)) return new SQLGroupExpressionImpl();
		if ("SQLSuperGroup".equals(name)) return new SQLSuperGroupImpl();
		if ("SQLGroupingSet".equals(name)) return new SQLGroupingSetImpl();
		if ("SQLGroupingSetGroup".equals(name)) return new SQLGroupingSetGroupImpl();
		if ("SQLOrderByClause".equals(name)) return new SQLOrderByClauseImpl();
		if ("SQLOrderByExpression".equals(name)) return new SQLOrderByExpressionImpl();
		// The insert kinds below are also built by SQLInsertStatementImpl and SQLInsertListImpl
		// through the typed methods.
		if ("SQLInsertStatement".equals(name)) return new SQLInsertStatementImpl();
		if ("SQLInsertList".equals(name)) return new SQLInsertListImpl();
		if ("SQLInsertValue".equals(name)) return new SQLInsertValueImpl();
		if ("SQLInsertSimple".equals(name)) return new SQLInsertSimpleImpl();
		if ("SQLInsertQuery".equals(name)) return new SQLInsertQueryImpl();
		if ("SQLUpdateStatement".equals(name)) return new SQLUpdateStatementImpl();
		if ("SQLSetClause".equals(name)) return new SQLSetClauseImpl();
		if ("SQLUpdateValue".equals(name)) return new SQLUpdateValueImpl();
		if ("SQLUpdateQuery".equals(name)) return new SQLUpdateQueryImpl();
		if ("SQLDeleteStatement".equals(name)) return new SQLDeleteStatementImpl();
		if ("SQLFullSelectStatement".equals(name)) return new SQLFullSelectStatementImpl();
		if ("SQLQueryGroup".equals(name)) return new SQLQueryGroupImpl();
		if ("SQLValuesClause".equals(name)) return new SQLValuesClauseImpl();
		if ("SQLValuesRow".equals(name)) return new SQLValuesRowImpl();
		if ("SQLWithStatement".equals(name)) return new SQLWithStatementImpl();
		if ("SQLWithTable".equals(name)) return new SQLWithTableImpl();
		// The chain also covers the view and the transient table and column classes.
		if ("RDBView".equals(name)) return new RDBViewImpl();
		if ("SQLTransientTable".equals(name)) return new SQLTransientTableImpl();
		if ("SQLTransientColumn".equals(name)) return new SQLTransientColumnImpl();
		// Any name not listed ends here, so creating a class by EClass fails until it is added to
		// the chain.
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier");
	}
	/**
	 * Typed creators skip the name lookup; each returns a new object from the no-argument
	 * constructor.
	 */
	public SQLSelectStatement createSQLSelectStatement() {
		return new SQLSelectStatementImpl();
	}
	public SQLSelectClause createSQLSelectClause() {
		return new SQLSelectClauseImpl();
	}
	/**
	 * SQLFromClauseImpl's no-argument constructor binds the from-clause EClass from the package
	 * singleton.
	 */
	public SQLFromClause createSQLFromClause() {
		return new SQLFromClauseImpl();
	}
	/**
	 * Its alias is what SQLFromClauseImpl.getFromTable collects.
	 */
	public SQLFromTable createSQLFromTable() {
		return new SQLFromTableImpl();
	}
	/**
	 * The sides are filled through setLeftContent and setRightContent; SQLFromClauseImpl skips a
	 * side that is still null.
	 */
	public SQLJoinTable createSQLJoinTable() {
		return new SQLJoinTableImpl();
	}
	public SQLCorrelation createSQLCorrelation() {
		return new SQLCorrelationImpl();
	}
	public SQLWhereClause createSQLWhereClause() {
		return new SQLWhereClauseImpl();
	}
	public SQLHavingClause createSQLHavingClause() {
		return new SQLHavingClauseImpl();
	}
	public SQLOnClause createSQLOnClause() {
		return new SQLOnClauseImpl();
	}
	public SQLSearchConditionGroup createSQLSearchConditionGroup() {
		return new SQLSearchConditionGroupImpl();
	}
	public SQLPredicate createSQLPredicate() {
		return new SQLPredicateImpl();
	}
	public SQLSimpleExpression createSQLSimpleExpression() {
		return new SQLSimpleExpressionImpl();
	}
	public SQLSearchColumn createSQLSearchColumn() {
		return new SQLSearchColumnImpl();
	}
	public SQLColumnExpression createSQLColumnExpression() {
		return new SQLColumnExpressionImpl();
	}
	public SQLExpressionGroup createSQLExpressionGroup() {
		return new SQLExpressionGroupImpl();
	}
	public SQLExpressionList createSQLExpressionList() {
		return new SQLExpressionListImpl();
	}
	public SQLFunctionInvocationExpression createSQLFunctionInvocationExpression() {
		return new SQLFunctionInvocationExpressionImpl();
	}
	public SQLCastExpression createSQLCastExpression() {
		return new SQLCastExpressionImpl();
	}
	public SQLScalarSelectExpression createSQLScalarSelectExpression() {
		return new SQLScalarSelectExpressionImpl();
	}
	public SQLCaseExpression createSQLCaseExpression() {
		return new SQLCaseExpressionImpl();
	}
	public SQLCaseElseClause createSQLCaseElseClause() {
		return new SQLCaseElseClauseImpl();
	}
	public SQLCaseSearchWhenClause createSQLCaseSearchWhenClause() {
		return new SQLCaseSearchWhenClauseImpl();
	}
	public SQLCaseSearchWhenContent createSQLCaseSearchWhenContent() {
		return new SQLCaseSearchWhenContentImpl();
	}
	public SQLCaseSimpleWhenClause createSQLCaseSimpleWhenClause() {
		return new SQLCaseSimpleWhenClauseImpl();
	}
	public SQLCaseSimpleWhenContent createSQLCaseSimpleWhenContent() {
		return new SQLCaseSimpleWhenContentImpl();
	}
	/**
	 * GROUP BY items are added to the new clause's getGroupByContent list.
	 */
	public SQLGroupByClause createSQLGroupByClause() {
		return new SQLGroupByClauseImpl();
	}
	public SQLGroupExpression createSQLGroupExpression() {
		return new SQLGroupExpressionImpl();
	}
	public SQLSuperGroup createSQLSuperGroup() {
		return new SQLSuperGroupImpl();
	}
	public SQLGroupingSet createSQLGroupingSet() {
		return new SQLGroupingSetImpl();
	}
	public SQLGroupingSetGroup createSQLGroupingSetGroup() {
		return new SQLGroupingSetGroupImpl();
	}
	/**
	 * Items go into its getOrderBy list, where removeOrderBy and repositionOrderBy then act on
	 * them.
	 */
	public SQLOrderByClause createSQLOrderByClause() {
		return new SQLOrderByClauseImpl();
	}
	/**
	 * If no direction is set, getOrderByKindString reports the ascending literal.
	 */
	public SQLOrderByExpression createSQLOrderByExpression() {
		return new SQLOrderByExpressionImpl();
	}
	/**
	 * Calling addTableToStatement on the result sets the target table and, if none exists, a
	 * value-list clause.
	 */
	public SQLInsertStatement createSQLInsertStatement() {
		return new SQLInsertStatementImpl();
	}
	/**
	 * SQLInsertStatementImpl requests this through SQLQueryFactory.eINSTANCE when it needs a
	 * value-list clause.
	 */
	public SQLInsertList createSQLInsertList() {
		return new SQLInsertListImpl();
	}
	/**
	 * buildSimpleStatement creates one for each column not yet in the list.
	 */
	public SQLInsertValue createSQLInsertValue() {
		return new SQLInsertValueImpl();
	}
	/**
	 * SQLInsertListImpl.replaceValue creates one each time it replaces a column's value.
	 */
	public SQLInsertSimple createSQLInsertSimple() {
		return new SQLInsertSimpleImpl();
	}
	public SQLInsertQuery createSQLInsertQuery() {
		return new SQLInsertQueryImpl();
	}
	public SQLUpdateStatement createSQLUpdateStatement() {
		return new SQLUpdateStatementImpl();
	}
	public SQLSetClause createSQLSetClause() {
		return new SQLSetClauseImpl();
	}
	public SQLUpdateValue createSQLUpdateValue() {
		return new SQLUpdateValueImpl();
	}
	public SQLUpdateQuery createSQLUpdateQuery() {
		return new SQLUpdateQueryImpl();
	}
	public SQLDeleteStatement createSQLDeleteStatement() {
		return new SQLDeleteStatementImpl();
	}
	/**
	 * Queries are added to it as groups through addQuery.
	 */
	public SQLFullSelectStatement createSQLFullSelectStatement() {
		return new SQLFullSelectStatementImpl();
	}
	/**
	 * SQLFullSelectStatementImpl.addQuery creates one for each query it wraps in a UNION group.
	 */
	public SQLQueryGroup createSQLQueryGroup() {
		return new SQLQueryGroupImpl();
	}
	public SQLValuesClause createSQLValuesClause() {
		return new SQLValuesClauseImpl();
	}
	public SQLValuesRow createSQLValuesRow() {
		return new SQLValuesRowImpl();
	}
	public SQLWithStatement createSQLWithStatement() {
		return new SQLWithStatementImpl();
	}
	public SQLWithTable createSQLWithTable() {
		return new SQLWithTableImpl();
	}
	public RDBView createRDBView() {
		return new RDBViewImpl();
	}
	public SQLTransientTable createSQLTransientTable() {
		return new SQLTransientTableImpl();
	}
	public SQLTransientColumn createSQLTransientColumn() {
		return new SQLTransientColumnImpl();
	}
	/**
	 * Casts the package this factory belongs to, as returned by EFactoryImpl.getEPackage.
	 */
	public SQLQueryPackage getSQLQueryPackage() {
		return (SQLQueryPackage) getEPackage();
	}
}
