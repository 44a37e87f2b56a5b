/*
 * Package-private exception that startServer throws, with a localized message, when the configured
 * server port is already in use.
 */
package com.ibm.etools.websphere.tools.servers;

class ServerPortNumInUseException extends ServerModelException
{
    public ServerPortNumInUseException()
    {
        super();
    }

    public static final String copyright = "(c) Copyright IBM Corporation 2001.";

    /**
     * @param msg java.lang.String
     */
    public ServerPortNumInUseException(String msg)
    {
        super(msg);
    }
}
