// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it): a named database connection. No database can be reached here unless a caller sets one.
package org.eclipse.wst.rdb.internal.core.connection;

import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;

public interface ConnectionInfo
{
    String getName();

    DatabaseDefinition getDatabaseDefinition();

    Database getSharedDatabase();

    default String getUserName()
    {
        return null;
    }

    default java.sql.Connection getSharedConnection()
    {
        return null;
    }

    default String getLoadingPath()
    {
        return null;
    }

    default String getURL()
    {
        return null;
    }

    default String getPassword()
    {
        return null;
    }

    default void setPassword(String password)
    {
    }

    default String getDriverClassName()
    {
        return null;
    }

    default String getDatabaseName()
    {
        return null;
    }

    default java.util.Properties getProperties()
    {
        return new java.util.Properties();
    }

    /** Opens a new JDBC connection to the database. */
    default java.sql.Connection connect() throws Exception
    {
        throw new java.sql.SQLException("No database can be reached: " + getName()); //$NON-NLS-1$
    }

    default void setSharedConnection(java.sql.Connection connection)
    {
    }

    default void setSharedDatabase(Database database)
    {
    }

    /** Keeps the connection among the named connections. */
    default void saveConnectionInfo() throws Exception
    {
        RDBCorePluginAccess.manager().addConnectionInfo(this);
    }
}

/** The connection manager of the RDB core plug-in, for the default methods above. */
final class RDBCorePluginAccess
{
    static ConnectionManager manager()
    {
        return org.eclipse.wst.rdb.internal.core.RDBCorePlugin.getDefault().getConnectionManager();
    }
}
