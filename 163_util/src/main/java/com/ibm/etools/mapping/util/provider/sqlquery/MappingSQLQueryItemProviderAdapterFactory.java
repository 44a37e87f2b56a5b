/*
 * Supplies the mapping item providers for SQL query model objects used by the properties and
 * outline views. Each create method builds its provider on the first call and returns that same
 * instance afterwards, so one provider serves every object of its type for this factory. The
 * factory also holds the full select statement most recently expanded: the full select provider
 * writes it and the column expression provider reads it to choose a parent. When built with an RDB
 * schema factory, creating a select statement adapter flags that factory as serving an SQL
 * statement.
 */
package com.ibm.etools.mapping.util.provider.sqlquery;

import org.eclipse.emf.common.notify.Adapter;
import com.ibm.etools.mapping.util.provider.rdbschema.MappingRDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLSelectStatementItemProvider;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;

/**
 * This is the factory that is used to provide the interface needed to display
 * the properties view and outline view.
 */
public class MappingSQLQueryItemProviderAdapterFactory extends SQLQueryItemProviderAdapterFactory {
	static final public String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	
	/**
	 * Declared with the base type but, once created, holds a
	 * MappingSQLSelectStatementItemProvider.
	 */
	protected SQLSelectStatementItemProvider xSQLSelectStatementItemProvider;
	protected MappingSQLColumnExpressionItemProvider xMappingSQLSelectColumnExpressionItemProvider;
	protected MappingSQLFunctionInvocationExpressionItemProvider xMappingSQLFunctionInvocationExpressionItemProvider;
	protected MappingSQLFullSelectStatementItemProvider xMappingSQLFullSelectStatementItemProvider;

	/**
	 * Told through setIsSQLStatement when a select statement adapter is created,
	 * so that it knows the columns belong to an sql statement.
	 */
	protected MappingRDBSchemaItemProviderAdapterFactory mappingRDBSchemaItemProviderAdapterFactory = null;
	/**
	 * Null until some full select statement's children are requested; while null, a column
	 * expression's parent falls back to the statement of its select clause.
	 */
	protected SQLFullSelectStatement fullSelectStatement = null;

	public void setFullSelectStatement(SQLFullSelectStatement fullSelectStat) {
		fullSelectStatement = fullSelectStat;
	}

	public SQLFullSelectStatement getFullSelectStatement() {
		return fullSelectStatement;
	}

	/**
	 * The given schema factory is kept so createSQLSelectStatementAdapter can flag it; passing
	 * null behaves like the no-argument constructor.
	 */
	public MappingSQLQueryItemProviderAdapterFactory(MappingRDBSchemaItemProviderAdapterFactory mappingRDBSchemaItemProviderAdapterFactory) {
		super();
		this.mappingRDBSchemaItemProviderAdapterFactory = mappingRDBSchemaItemProviderAdapterFactory;
		fullSelectStatement = null;
	}

	/**
	 * With no schema factory, createSQLSelectStatementAdapter only returns the provider and flags
	 * nothing.
	 */
	public MappingSQLQueryItemProviderAdapterFactory() {
		super();
		mappingRDBSchemaItemProviderAdapterFactory = null;
		fullSelectStatement = null;
	}

	public Adapter createSQLSelectStatementAdapter() {
		// The flag is set on every call, before the cache check, so it is set even when the cached
		// provider is returned.
		if (mappingRDBSchemaItemProviderAdapterFactory != null)
			mappingRDBSchemaItemProviderAdapterFactory.setIsSQLStatement(true);
		// Created lazily once and reused for all select statements adapted by this factory.
		if (xSQLSelectStatementItemProvider == null)
			xSQLSelectStatementItemProvider = new MappingSQLSelectStatementItemProvider(this);
		return xSQLSelectStatementItemProvider;

	}

	public Adapter createSQLColumnExpressionAdapter() {
		if (xMappingSQLSelectColumnExpressionItemProvider == null)
			xMappingSQLSelectColumnExpressionItemProvider = new MappingSQLColumnExpressionItemProvider(this);
		return xMappingSQLSelectColumnExpressionItemProvider;
	}

	public Adapter createSQLFunctionInvocationExpressionAdapter() {
		if (xMappingSQLFunctionInvocationExpressionItemProvider == null)
			xMappingSQLFunctionInvocationExpressionItemProvider = new MappingSQLFunctionInvocationExpressionItemProvider(this);
		return xMappingSQLFunctionInvocationExpressionItemProvider;
	}

	/**
	 * The one full select provider shares this factory, so expanding any full select statement
	 * overwrites fullSelectStatement for all column expression nodes.
	 */
	public Adapter createSQLFullSelectStatementAdapter() {
		if (xMappingSQLFullSelectStatementItemProvider == null)
			xMappingSQLFullSelectStatementItemProvider = new MappingSQLFullSelectStatementItemProvider(this);
		return xMappingSQLFullSelectStatementItemProvider;
	}

}
