/*
 * Callback contract for relational model elements: a database, schema, table, column, stored
 * procedure or parameter. RDBContentWalker calls it for the children of one element, and
 * RDBModelVisitor calls it for the element itself.
 */
package com.ibm.etools.mft.mapping.rdbwalker;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;

public interface IRDBModelHandler
{
	void handleDatabase(RDBDatabase database);
	void handleSchema(RDBSchema schema);
	void handleTable(RDBTable table);
	void handleColumn(RDBColumn column);
	void handleProcedure(RLStoredProcedure procedure);
	void handleParameter(RLParameter parm);
}
