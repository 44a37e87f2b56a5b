/*
 * Stand-in for the maker's routines utilities (com.ibm.datatools.routines.core.util.Utility, IBM Data Studio),
 * outside code that is not fetched: whether a connection is live and re-establishing a project's connection.
 * Only the members the project calls.
 */
package com.ibm.datatools.routines.core.util;

import java.sql.Connection;
import java.sql.SQLException;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

import com.ibm.datatools.project.dev.util.ProjectHelper;

public class Utility
{
    /** Whether the connection has an open shared JDBC connection. */
    public static boolean isInConnectedState(ConnectionInfo info)
    {
        if (info == null) return false;
        Connection c = info.getSharedConnection();
        try {
            return c != null && !c.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Connects the project's connection again (when it is not connected) and makes the new JDBC connection the
     * shared one; whether it is connected afterwards. The prompt and progress flags are not used here.
     */
    public static boolean reestablishConnection(IProject project, boolean prompt, boolean showProgress)
    {
        return reestablishConnection(ProjectHelper.getConnectionInfo(project), prompt, showProgress);
    }

    /** The same for a connection. */
    public static boolean reestablishConnection(ConnectionInfo info, boolean prompt, boolean showProgress)
    {
        if (info == null) return false;
        if (isInConnectedState(info)) return true;
        try {
            info.setSharedConnection(info.connect());
        } catch (Exception e) {
            return false;
        }
        return isInConnectedState(info);
    }
}
