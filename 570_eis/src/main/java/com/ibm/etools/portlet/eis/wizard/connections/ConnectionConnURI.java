package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * Connection tree element holding a connection URI
 */
public class ConnectionConnURI extends ConnectionElement {
    /**
     * Holds the connection string given to the constructor, unchanged.
     */
    public String connectionURI;

    /**
     * @param p_conn
     *            The connection that owns this object
     */
    public ConnectionConnURI(Connection p_conn, String connString) {
        super(p_conn);
        this.connectionURI = connString;
    }
}
