/*
 * Stand-in for the DataStore client of the remote systems framework (com.ibm.dstore.*), the maker's
 * communications engine, which no part holds and no registry serves. Only the members the project calls.
 */
package com.ibm.dstore.core.model;

/** The client's DataStore: its host root element, and the ticket shown to the server. */
public class DataStore
{
    private DataElement hostRoot;
    private String ticket;

    public DataStore(String name, String host, String directory)
    {
        hostRoot = new DataElement("host", host, directory); //$NON-NLS-1$
    }

    public void showTicket(String ticket) { this.ticket = ticket; }

    /** The schema is this process's element types; nothing to fetch. */
    public void getSchema() { }

    public DataElement getHostRoot() { return hostRoot; }

    public void setHost(DataElement root) { hostRoot = root; }

    /** The miners run in the server; nothing to start on this side. */
    public void initMiners() { }
}
