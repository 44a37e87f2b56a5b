package com.ibm.etools.sqlquery;

import com.ibm.etools.rdbschema.RDBDatabase;

/**
 * Makes new, empty statements of each kind for a database, named, and (where asked) added to the
 * database's statements.
 */
public class CreateStatementHelper {

	protected RDBDatabase database;

	public CreateStatementHelper(RDBDatabase database) {
		this.database = database;
	}

	/** A SELECT with empty select and FROM clauses. */
	public SQLSelectStatement createSelectStatement(String name, boolean addToDatabase) {
		SQLSelectStatement stmt = SQLQueryFactory.eINSTANCE.createSQLSelectStatement();
		stmt.setSelectClause(SQLQueryFactory.eINSTANCE.createSQLSelectClause());
		stmt.setFromClause(SQLQueryFactory.eINSTANCE.createSQLFromClause());
		return (SQLSelectStatement) init(stmt, name, addToDatabase);
	}

	/** A full select (queries joined by set operators), with no query yet. */
	public SQLFullSelectStatement createFullSelectStatement(String name, boolean addToDatabase) {
		return (SQLFullSelectStatement) init(SQLQueryFactory.eINSTANCE.createSQLFullSelectStatement(), name, addToDatabase);
	}

	/** A WITH statement, with no common table and no full select yet. */
	public SQLWithStatement createWithStatement(String name, boolean addToDatabase) {
		return (SQLWithStatement) init(SQLQueryFactory.eINSTANCE.createSQLWithStatement(), name, addToDatabase);
	}

	/** A VALUES clause with one empty row. */
	public SQLValuesClause createValuesClause() {
		SQLValuesClause values = SQLQueryFactory.eINSTANCE.createSQLValuesClause();
		values.getValue().add(SQLQueryFactory.eINSTANCE.createSQLValuesRow());
		return (SQLValuesClause) init(values, "", false); //$NON-NLS-1$
	}

	/** An INSERT, added to the database. */
	public SQLInsertStatement createInsertStatement(String name) {
		return (SQLInsertStatement) init(SQLQueryFactory.eINSTANCE.createSQLInsertStatement(), name, true);
	}

	/** An UPDATE with an empty SET clause, added to the database. */
	public SQLUpdateStatement createUpdateStatement(String name) {
		SQLUpdateStatement stmt = SQLQueryFactory.eINSTANCE.createSQLUpdateStatement();
		stmt.setSetClause(SQLQueryFactory.eINSTANCE.createSQLSetClause());
		return (SQLUpdateStatement) init(stmt, name, true);
	}

	/** A DELETE, added to the database. */
	public SQLDeleteStatement createDeleteStatement(String name) {
		return (SQLDeleteStatement) init(SQLQueryFactory.eINSTANCE.createSQLDeleteStatement(), name, true);
	}

	protected SQLStatement init(SQLStatement stmt, String name, boolean addToDatabase) {
		stmt.setName(name);
		stmt.setDatabase(database);
		if (addToDatabase && database != null && database.getStatement() != null) {
			database.getStatement().add(stmt);
		}
		return stmt;
	}
}
