/*
 * Stand-in for the DataStore (DStore) of the Remote System Explorer (org.eclipse.dstore.*), an Eclipse
 * project that neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.dstore.core.client;

/** Whether a connect to a DataStore server worked, with its message. */
public class ConnectionStatus
{
    private boolean connected;
    private String message = ""; //$NON-NLS-1$

    public ConnectionStatus(boolean connected)
    {
        this.connected = connected;
    }

    public boolean isConnected() { return connected; }

    public void setConnected(boolean connected) { this.connected = connected; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }
}
