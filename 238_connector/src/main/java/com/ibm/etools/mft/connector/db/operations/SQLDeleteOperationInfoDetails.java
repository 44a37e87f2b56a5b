/*
 * Records the target table, its schema and its database from a parsed DELETE statement into the
 * fields inherited from SQLOperationInfoDetails, then passes any WHERE clause to the inherited
 * walkWhereClause. All of this runs in the constructor, so the object is filled once it is built.
 * A null statement, or one that is not a DELETE, leaves every field untouched.
 */
package com.ibm.etools.mft.connector.db.operations;

import org.eclipse.datatools.modelbase.sql.query.QueryDeleteStatement;
import org.eclipse.datatools.modelbase.sql.query.QuerySearchCondition;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.modelbase.sql.query.TableInDatabase;
import org.eclipse.datatools.modelbase.sql.tables.Table;

public class SQLDeleteOperationInfoDetails extends SQLOperationInfoDetails {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	public SQLDeleteOperationInfoDetails(QueryStatement aQueryStatement) throws DatabaseOperationException {
		queryStatement = aQueryStatement;
		walkQueryStatement();
	}
	
	
	private void walkQueryStatement() throws DatabaseOperationException {

		if(queryStatement == null){
			return;
		}
		
		if (queryStatement instanceof QueryDeleteStatement) {
			walkQueryDeleteStatement((QueryDeleteStatement)queryStatement);
		} 
	}
	
	private void walkQueryDeleteStatement(final  QueryDeleteStatement queryDeleteStatement) throws DatabaseOperationException {
		
		Table _table = null;
		
		// Get the table that the DELETE is against
		TableInDatabase tableInDatabase = queryDeleteStatement.getTargetTable();
		// With no target table, nothing is recorded and the WHERE clause is not walked either.
		if (tableInDatabase == null) {
			return;
		}
		
		// The name is added without checking for duplicates, which is enough because one DELETE
		// has one target table.
		selectedTableNames.add(tableInDatabase.getName());
		_table = tableInDatabase.getDatabaseTable();
		
		selectedTables.add(_table);
		// This path needs the target to resolve to a catalog table that has a schema, since both
		// are dereferenced without a null check.
		schema = _table.getSchema();
		database = schema.getDatabase();

		QuerySearchCondition aQuerySearchCondition = queryDeleteStatement.getWhereClause();
		if (aQuerySearchCondition != null) {
			walkWhereClause(aQuerySearchCondition);
		}
	}

}
