package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;

/**
 * Makes the first statement of a new database target: an insert, update or delete naming the table, its
 * schema and the data source of its database, or a call statement for a database.
 */
public class RdbRootFactory {

	public InsertStatement createInitialInsertStatement(RDBTableProxy table) {
		return (InsertStatement) setTable(RdbFactory.eINSTANCE.createInsertStatement(), table);
	}

	public UpdateStatement createInitialUpdateStatement(RDBTableProxy table) {
		return (UpdateStatement) setTable(RdbFactory.eINSTANCE.createUpdateStatement(), table);
	}

	public DeleteStatement createInitialDeleteStatement(RDBTableProxy table) {
		return (DeleteStatement) setTable(RdbFactory.eINSTANCE.createDeleteStatement(), table);
	}

	public CallOperationStatement createInitialCallOperationStatement(RDBDatabaseProxy database) {
		return RdbFactory.eINSTANCE.createCallOperationStatement();
	}

	private static AbstractRdbTargetStatement setTable(AbstractRdbTargetStatement statement, RDBTableProxy table) {
		RDBSchemaProxy schema = table.getSchema();
		statement.setSchemaName(schema.getName());
		statement.setTableName(table.getName());
		statement.setDsnName(schema.getDatabase().getName());
		return statement;
	}
}
