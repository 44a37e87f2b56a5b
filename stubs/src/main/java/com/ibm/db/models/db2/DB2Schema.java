/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

/** A DB2 schema, the database it belongs to and its routines. */
public interface DB2Schema extends Schema
{
    Database getDatabase();

    void setName(String name);

    List getRoutines();
}
