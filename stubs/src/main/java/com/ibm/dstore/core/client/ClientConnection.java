/*
 * Stand-in for the DataStore client of the remote systems framework (com.ibm.dstore.*), the maker's
 * communications engine, which no part holds and no registry serves. Only the members the project calls.
 */
package com.ibm.dstore.core.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.ibm.dstore.core.model.DataStore;

/**
 * The client end of a DataStore connection. Here connect only checks that something listens on
 * host:port; the DataStore (its element tree) stays in this process.
 */
public class ClientConnection
{
    private final String name;
    private String host = "localhost"; //$NON-NLS-1$
    private String port = "4033"; //$NON-NLS-1$
    private DataStore dataStore;

    public ClientConnection(String name) { this.name = name; }

    public void setHost(String host) { this.host = host; }

    public String getHost() { return host; }

    public void setPort(String port) { this.port = port; }

    public String getPort() { return port; }

    /** The server's working directory: the user's home on the client side here. */
    public String getHostDirectory() { return System.getProperty("user.home"); } //$NON-NLS-1$

    /** The daemon launch: reached like connect; the ticket is the user id on success. */
    public ConnectionStatus launchServer(String user, String password)
    {
        ConnectionStatus s = connect(null);
        return new ConnectionStatus(s.isConnected(), s.getMessage(), s.isConnected() ? user : null);
    }

    public ConnectionStatus connect(String ticket)
    {
        try (Socket s = new Socket())
        {
            s.connect(new InetSocketAddress(host, Integer.parseInt(port)), 10000);
            dataStore = new DataStore(name, host, getHostDirectory());
            return new ConnectionStatus(true, "", ticket); //$NON-NLS-1$
        }
        catch (IOException | NumberFormatException e)
        {
            return new ConnectionStatus(false, "Cannot connect to server. " + e.getMessage(), null); //$NON-NLS-1$
        }
    }

    public boolean isConnected() { return dataStore != null; }

    public DataStore getDataStore() { return dataStore; }

    public void disconnect() { dataStore = null; }
}
