/*
 * Stand-in for the DataStore (DStore) of the Remote System Explorer (org.eclipse.dstore.*), an Eclipse
 * project that neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.dstore.core.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The client end of a DataStore connection. Here connect only checks that something listens on
 * host:port (the DataStore itself stays in this process).
 */
public class ClientConnection
{
    private String host = "localhost"; //$NON-NLS-1$
    private String port = "4075"; //$NON-NLS-1$

    public void setHost(String host) { this.host = host; }

    public String getHost() { return host; }

    public void setPort(String port) { this.port = port; }

    public String getPort() { return port; }

    /** Connects within the timeout (ms); the status says why it failed. */
    public ConnectionStatus connect(String ticket, int timeout)
    {
        try (Socket s = new Socket())
        {
            s.connect(new InetSocketAddress(host, Integer.parseInt(port)), timeout);
            return new ConnectionStatus(true);
        }
        catch (IOException | NumberFormatException e)
        {
            ConnectionStatus status = new ConnectionStatus(false);
            status.setMessage("Cannot connect to server. " + e.getMessage()); //$NON-NLS-1$
            return status;
        }
    }
}
