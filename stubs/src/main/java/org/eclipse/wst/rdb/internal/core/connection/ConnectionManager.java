// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.internal.core.connection;

/** The named database connections of the workbench. */
public interface ConnectionManager
{
    ConnectionInfo[] getAllNamedConnectionInfo();

    /** The connection of this name, or null. */
    ConnectionInfo getConnectionInfo(String name);

    /** The connection whose shared database is this one, or null. */
    ConnectionInfo getConnectionInfo(Object database);

    void addConnectionInfo(ConnectionInfo info);

    void removeConnectionInfo(String name);

    void addConnectionManagerListener(ConnectionManagerListener listener);

    void removeConnectionManagerListener(ConnectionManagerListener listener);
}
