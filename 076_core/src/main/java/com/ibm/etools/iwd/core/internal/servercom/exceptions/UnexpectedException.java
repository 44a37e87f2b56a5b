package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * Catch-all for server replies no other exception covers; the response code is kept so the actual
 * status can still be reported.
 */
public class UnexpectedException extends Exception
{
    private static final long serialVersionUID = -1484526023537821330L;

    private final int responseCode;

    /**
     * Constructor
     *
     * @param message the error message.
     * @param cause the root cause.
     * @param responseCodeNum the response code.
     */
    public UnexpectedException(final String message, final Throwable cause, final int responseCodeNum)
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
