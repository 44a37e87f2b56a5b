/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

/** A DB2 schema and the database it belongs to. */
public interface DB2Schema extends Schema
{
    Database getDatabase();
}
