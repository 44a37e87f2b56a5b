package com.ibm.etools.sqlquery;

import com.ibm.etools.rdbschema.RDBAbstractTable;

/**
 * A view of a database: a table defined by a SQL query (written: no part holds the model; its
 * callers name the type only).
 */
public interface RDBView extends RDBAbstractTable {
}
