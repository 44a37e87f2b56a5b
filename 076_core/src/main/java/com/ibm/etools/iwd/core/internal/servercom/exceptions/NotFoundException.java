package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * Raised when the server reports a missing resource; the response code is stored unchanged and
 * returned by getResponseCode.
 */
public class NotFoundException extends Exception
{
    private static final long serialVersionUID = -2820153242130886656L;

    private final int responseCode;

    /**
     * Constructor
     *
     * @param message the error message.
     * @param cause the root cause.
     * @param responseCodeNum the response code.
     */
    public NotFoundException( final String message, final Throwable cause, final int responseCodeNum)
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
