/*
 * Callbacks for database, schema, table and column elements; the walker here never calls
 * handleDatabase, while the visitor calls all four.
 */
package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

public interface IRDBModelHandler {
	void handleDatabase(RDBDatabase database);

	void handleSchema(RDBSchema schema);

	void handleTable(RDBTable table);

	void handleColumn(RDBColumn column);
}
