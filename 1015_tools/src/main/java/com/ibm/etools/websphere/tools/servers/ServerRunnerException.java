/*
 * Checked ModelException subtype with an optional message. Both constructors simply forward to
 * ModelException.
 */
package com.ibm.etools.websphere.tools.servers;

public class ServerRunnerException extends ModelException
{
    public ServerRunnerException()
    {
        super();
    }
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
    /**
     * @param msg java.lang.String
     */
    public ServerRunnerException(String msg)
    {
        super(msg);
    }
}
