/*
 * Thrown by the Communicator when the runner fails to connect within three 30-second accepts. It
 * is caught there and reported as CANNOT_START_SERVER.
 */
package com.ibm.etools.websphere.tools.servers;

public class RunnerDidNotConnectException extends ServerModelException
{
    public RunnerDidNotConnectException()
    {
        super();
    }

    public static final String copyright = "(c) Copyright IBM Corporation 2001.";

    /**
     * @param msg java.lang.String
     */
    public RunnerDidNotConnectException(String msg)
    {
        super(msg);
    }
}
