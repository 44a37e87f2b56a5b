/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework.impl;

/** A failure of a discovery connector (connection, query, generation) or of its configuration. */
public class ConnectorException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ConnectorException(String message)
    {
        super(message);
    }

    public ConnectorException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ConnectorException(Throwable cause)
    {
        super(cause);
    }
}
