package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;

/**
 * Callback for each node reached by RDBContentWalker or RDBModelVisitor: the database model
 * elements (database, schema, table, column) and the stored procedure statement of a map with its
 * parameters, return value, result sets and result set columns.
 */
public interface IRDBModelHandler {
	void handleDatabase(Database database);

	void handleSchema(Schema schema);

	void handleTable(Table table);

	void handleColumn(Column column);

	void handleStoredProcedure(StoredProcedureStatement procedure);

	void handleStoredProcedureParameter(StoredProcedureParameterStatement parameter);

	void handleStoredProcedureReturnValue(StoredProcedureReturnValue returnValue);

	void handleStoredProcedureResultSet(StoredProcedureResultSet resultSet);

	void handleStoredProcedureResultSetColumn(StoredProcedureResultSetColumn resultSetColumn);
}
