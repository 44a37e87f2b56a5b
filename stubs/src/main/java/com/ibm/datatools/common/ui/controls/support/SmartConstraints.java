/*
 * Stand-in for the maker's smart-control constraints (com.ibm.datatools.common.ui.controls.support, IBM Data
 * Studio), outside code that is not fetched: what a smart control's value is checked against: its kind
 * (SmartConstants), subtype and connection. Only the members the project calls.
 */
package com.ibm.datatools.common.ui.controls.support;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

public class SmartConstraints
{
    private final int type;
    private String subtype;
    private ConnectionInfo connectionInfo;

    public SmartConstraints(int type)
    {
        this.type = type;
    }

    public void setSubtype(String subtype)
    {
        this.subtype = subtype;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo)
    {
        this.connectionInfo = connectionInfo;
    }
}
