/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** An FTP client; here every transfer fails, since no host is reachable. */
public class FTP
{
    public static final int BINARY = 1;
    public static final int ASCII = 0;

    private final String server;
    private int dataTransferType = ASCII;

    public FTP(String server)
    {
        this.server = server;
    }

    public void setDataTransferType(int type) throws IOException
    {
        this.dataTransferType = type;
    }

    public String issueCommand(String command) throws IOException
    {
        throw new java.net.ConnectException(AS400.noSystemMessage(server));
    }

    public boolean put(String sourceFileName, String targetFileName) throws IOException
    {
        throw new java.net.ConnectException(AS400.noSystemMessage(server));
    }

    public void disconnect() throws IOException
    {
    }
}
