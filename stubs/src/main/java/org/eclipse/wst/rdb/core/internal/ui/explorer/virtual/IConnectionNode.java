// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.core.internal.ui.explorer.virtual;

/** A connection in the database explorer: its children are its databases. */
public interface IConnectionNode
{
    Object[] getChildrenArray();

    String getName();
}
