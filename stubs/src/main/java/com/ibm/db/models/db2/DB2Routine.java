/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

/** A DB2 routine: its name, schema and parameters (org.eclipse.wst.rdb...routines.Parameter). */
public interface DB2Routine
{
    String getName();

    Schema getSchema();

    List getParameters();
}
