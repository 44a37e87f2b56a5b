/*
 * Builds new, empty SQL statement models through the shared SQL query factory, giving each the
 * same fixed name. The static createNewStatement reads the statement type and database from a
 * wizard method page, builds a helper for that database, calls the matching create method and
 * hands the result back to the page. Select statements come with empty from, select and group-by
 * clauses already attached; insert, update and delete statements have only their name set.
 */
package com.ibm.etools.sqlwizard.utils;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLFromClause;
import com.ibm.etools.sqlquery.SQLGroupByClause;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLSelectKind;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.impl.SQLQueryFactoryImpl;
import com.ibm.etools.sqlwizard.SQLWizardMethodPage;

/** 
 * Provide New Operations to generate new SQL Statements.
 */
public class SWCreateStatementHelper {
  
  // copyright
  public static final String copyright = "(c) Copyright Example Software 2001, 2002.";
  
  /**
   * Both fields are set once, in the constructor, and the helper is built from the same database
   * stored beside it.
   */
  CreateStatementHelper createStmtHelper;
  RDBDatabase database;

  public SWCreateStatementHelper(RDBDatabase aDatabase) {
	database = aDatabase;
	createStmtHelper = new CreateStatementHelper(database);
	}

  public SQLDeleteStatement createDeleteStatement() {
	// The factory is fetched afresh on every call; the delete statement returned carries nothing
	// but its name.
	SQLQueryFactory factory = SQLQueryFactoryImpl.instance();
	SQLDeleteStatement sqlDeleteStatement = 
	factory.createSQLDeleteStatement();
	((SQLStatement)sqlDeleteStatement).setName("tempXXX");
	return sqlDeleteStatement;
	}

  public SQLInsertStatement createInsertStatement() {
	SQLQueryFactory factory = SQLQueryFactoryImpl.instance();
	SQLInsertStatement sqlInsertStatement = 
	factory.createSQLInsertStatement();
	((SQLStatement)sqlInsertStatement).setName("tempXXX");
	return sqlInsertStatement;
	}

  /**
   * createNewStatement
   * creates a new SQL Statement & sets its value and returns the SQLStatment
   * @param methodPage
   * @return new SQL statement
   */
  public static SQLStatement createNewStatement(SQLWizardMethodPage methodPage) {
	 SQLStatement sql = null;
		RDBDatabase db = methodPage.getRDBDatabase();
		SWCreateStatementHelper stmtHelper = new SWCreateStatementHelper(db);
		
		// Types 1 and 5 share the select branch, so type 5 yields a select whose kind is then set
		// from index 1 of the select kinds. Any other value, such as 0 or 6, reaches the default
		// branch and leaves sql null.
		int statementType = methodPage.getStatementType();
		switch (statementType) {
		  case 1 : // select
		  case 5 : // select rowset
			sql = stmtHelper.createSelectStatement();
			if (statementType == 5) {
			((SQLSelectStatement)sql).setSelectKind(SQLSelectKind.get(1));
		  }
		  break;
		  case 2 : // insert
			sql = stmtHelper.createInsertStatement();
			break;
		  case 3 : // update
			sql = stmtHelper.createUpdateStatement();
			break;
		  case 4 : // delete
			sql = stmtHelper.createDeleteStatement();
			break;
		  default :
			break;
		}
		// The page is handed the new model, which is null when the type matched no case.
		methodPage.setSQLModel(sql);
		
		return sql;
		}

  public SQLSelectStatement createSelectStatement() {
	SQLQueryFactory factory = SQLQueryFactoryImpl.instance();

	SQLSelectStatement sqlSelectStatement = factory.createSQLSelectStatement();
	((SQLStatement)sqlSelectStatement).setName("tempXXX");

	// create from clause
			SQLFromClause sqlFromClause = factory.createSQLFromClause();

	// add from clause for select statement
	sqlSelectStatement.setFromClause(sqlFromClause);

	// create Select Clause
	SQLSelectClause sqlSelectClause = factory.createSQLSelectClause();
	sqlSelectStatement.setSelectClause(sqlSelectClause);
				
	// create group by Clause
	SQLGroupByClause groupByClause = factory.createSQLGroupByClause();
		// 	set up groupbyclause for select expression
	sqlSelectStatement.setGroupByClause(groupByClause);

	return sqlSelectStatement;
	}

  public SQLUpdateStatement createUpdateStatement() {
	SQLQueryFactory factory = SQLQueryFactoryImpl.instance();

	// Unlike a new select, the update statement gets no clauses here, only its name.
	SQLUpdateStatement sqlUpdateStatement = factory.createSQLUpdateStatement();
	((SQLStatement)sqlUpdateStatement).setName("tempXXX");

	return sqlUpdateStatement;
	}
}
