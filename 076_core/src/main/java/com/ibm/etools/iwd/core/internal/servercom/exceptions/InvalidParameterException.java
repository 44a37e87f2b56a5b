package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * Raised when the server rejects a parameter; message, cause and response code are fixed at
 * construction and exposed read-only.
 */
public class InvalidParameterException extends Exception
{
    private static final long serialVersionUID = 7198973102159394747L;

    private final int responseCode;

    /**
     * Constructor
     *
     * @param message the error message.
     * @param cause the root cause.
     * @param responseCodeNum the response code.
     */
    public InvalidParameterException(final String message, final Throwable cause, final int responseCodeNum)
    {
        super(message, cause);
        this.responseCode = responseCodeNum;
    }

    /**
     * Returns the response code received from the IWD server
     *
     * @return the status code
     */
    public int getResponseCode()
    {
        return this.responseCode;
    }
}
