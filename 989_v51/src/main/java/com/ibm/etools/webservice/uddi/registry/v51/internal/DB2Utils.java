/*
 * Provides a lazily created shared instance that searches the workspace's named database
 * connections for one using a specific driver class, and returns that connection's driver loading
 * path.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

// This class returns useful information about DB2 when it needs to be queried

public class DB2Utils
{
    private static DB2Utils instance_ = null;
    
    private final String CLASS_DB2_APP_DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";
    
    /**
     * Constructor for DB2Utils.
     */
    private DB2Utils()
    {
        super();
    }
    
    public static DB2Utils getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new DB2Utils();
        }
        
        return instance_;
    }
    
    public String getDB2AppDriverLocation()
    {
        try
        {
            // Any failure while querying is swallowed and leads to null, including a missing
            // connection manager or a connection whose driver class name is null.
            ConnectionInfo[] connectionList = RDBCorePlugin.getDefault().getConnectionManager().getAllNamedConnectionInfo();
            
            for (int i = 0; i < connectionList.length; i++)
            {
                // The first connection whose driver class matches exactly wins, and later matches
                // are ignored.
                if (connectionList[i].getDriverClassName().equals(CLASS_DB2_APP_DRIVER))
                {
                    return connectionList[i].getLoadingPath();
                }
            }
        }
        catch (Throwable ex) {}
        
        // Null means either no matching connection or a failure.
        return null; 
    }
}
