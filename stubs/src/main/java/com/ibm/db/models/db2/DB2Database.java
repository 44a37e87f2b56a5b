/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

/** A DB2 database. */
public interface DB2Database extends Database
{
}
