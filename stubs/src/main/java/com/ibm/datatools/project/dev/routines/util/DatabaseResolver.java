/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.project.dev.routines.util;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

import com.ibm.db.models.db2.DB2Routine;

/**
 * Finds the connection a routine came from. Here that is a disconnected DB2 connection that
 * knows the built-in types only.
 */
public class DatabaseResolver
{
    public static ConnectionInfo determineConnectionInfo(DB2Routine routine)
    {
        final DatabaseDefinition definition = new DatabaseDefinition("DB2 UDB", "V8.2"); //$NON-NLS-1$ //$NON-NLS-2$
        return new ConnectionInfo()
        {
            public String getName()
            {
                return "DB2"; //$NON-NLS-1$
            }

            public DatabaseDefinition getDatabaseDefinition()
            {
                return definition;
            }

            public Database getSharedDatabase()
            {
                return null;
            }
        };
    }
}
