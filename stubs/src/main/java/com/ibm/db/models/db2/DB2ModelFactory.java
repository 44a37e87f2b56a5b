/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;

/** Makes new DB2 model objects. */
public class DB2ModelFactory
{
    public static final DB2ModelFactory eINSTANCE = new DB2ModelFactory();

    /** A new schema with no name, in no database. */
    public DB2Schema createDB2Schema()
    {
        return new DatabaseProviderHelper.SharedSchema();
    }
}
