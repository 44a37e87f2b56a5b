// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.internal.core;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionManager;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionManagerImpl;

/** The RDB core: its connection manager. */
public class RDBCorePlugin
{
    private static final RDBCorePlugin INSTANCE = new RDBCorePlugin();

    private final ConnectionManager connectionManager = new ConnectionManagerImpl();

    private final org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinitionRegistry definitionRegistry =
        new org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinitionRegistry();

    public static RDBCorePlugin getDefault()
    {
        return INSTANCE;
    }

    public ConnectionManager getConnectionManager()
    {
        return connectionManager;
    }

    /** The database products and versions known, with their definitions. */
    public org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinitionRegistry getDatabaseDefinitionRegistry()
    {
        return definitionRegistry;
    }
}
