/*
 * Stand-in for the maker's development-center debug menu helper (com.ibm.db2.tools.dev.dc.cm.view.debug), outside
 * code that is not fetched. A server can debug SQL routines when its debugger's routines (schema DB2DEBUG) are
 * installed; the connection is the routine-model connection, opened through ConService.
 */
package com.ibm.db2.tools.dev.dc.cm.view.debug;

import java.sql.Connection;
import java.sql.ResultSet;

import com.ibm.db2.tools.dev.dc.svc.util.ConService;

public class DebugMenuUtil
{
    /** True when the connection's server lists a routine of the debugger's schema; false when it can't be asked. */
    public static boolean isSQLDebuggable(Object connection)
    {
        try {
            Connection c = ConService.holdSharedConnection(connection);
            if (c == null) return false;
            ResultSet rs = c.getMetaData().getProcedures(null, "DB2DEBUG", "%");
            try {
                return rs.next();
            } finally {
                rs.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** Java routines are debugged through the same server debugger as SQL ones (see isSQLDebuggable). */
    public static boolean isJavaDebuggable(Object connection)
    {
        return isSQLDebuggable(connection);
    }
}
