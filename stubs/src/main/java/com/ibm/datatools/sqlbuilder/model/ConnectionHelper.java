/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.sqlbuilder.model;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

/** Connection helpers of the SQL builder. */
public class ConnectionHelper
{
    /** Connects again where the connection was closed: never possible here. */
    public static boolean reestablishConnection(ConnectionInfo connectionInfo)
    {
        return connectionInfo != null && connectionInfo.getSharedDatabase() != null;
    }
}
