/*
 * Stand-in for the DataStore client of the remote systems framework (com.ibm.dstore.*), the maker's
 * communications engine, which no part holds and no registry serves. Only the members the project calls.
 */
package com.ibm.dstore.core.client;

/** Whether a launch or connect to a DataStore server worked, with its message and ticket. */
public class ConnectionStatus
{
    private final boolean connected;
    private final String message;
    private final String ticket;

    public ConnectionStatus(boolean connected, String message, String ticket)
    {
        this.connected = connected;
        this.message = message;
        this.ticket = ticket;
    }

    public boolean isConnected() { return connected; }

    public String getMessage() { return message; }

    public String getTicket() { return ticket; }
}
