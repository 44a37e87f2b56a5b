// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.sqleditor.internal.utils;

import java.sql.Connection;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;

/** Connection helpers of the SQL editor. */
public class SQLDBUtils
{
    /**
     * Connects the connection again (and reads its database): true when it is connected after.
     */
    public static boolean reestablishConnection(ConnectionInfo info)
    {
        if (info == null)
        {
            return false;
        }
        try
        {
            Connection connection = info.getSharedConnection();
            if (connection != null && !connection.isClosed())
            {
                return true;
            }
            connection = info.connect();
            info.setSharedConnection(connection);
            new DatabaseProviderHelper().setDatabase(connection, info, info.getDatabaseName());
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
