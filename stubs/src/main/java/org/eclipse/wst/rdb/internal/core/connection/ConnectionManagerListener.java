// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.internal.core.connection;

/** Told when named connections are created, connected, renamed or removed. */
public interface ConnectionManagerListener
{
    void connected(ConnectionInfo info, java.sql.Connection connection);

    void connectionInfoCreated(ConnectionInfo info);

    void connectionInfoRemoved(String name);

    void connectionInfoRenamed(String previousName, ConnectionInfo info);

    void connectionsReset();
}
