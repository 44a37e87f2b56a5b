/*
 * Checked base for server-model failures. startServer, stopServer and restartServer declare it,
 * and the runner and port exceptions extend it.
 */
package com.ibm.etools.websphere.tools.servers;

public class ServerModelException extends ModelException
{
    public ServerModelException()
    {
        super();
    }

    public static final String copyright = "(c) Copyright IBM Corporation 2001.";

    /**
     * @param msg java.lang.String
     */
    public ServerModelException(String msg)
    {
        super(msg);
    }
}
