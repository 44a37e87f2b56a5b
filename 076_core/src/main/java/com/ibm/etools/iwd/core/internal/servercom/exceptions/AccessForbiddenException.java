package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * Checked exception for a forbidden server reply; it keeps the numeric response code so callers
 * can report or branch on it alongside the message and cause.
 */
public class AccessForbiddenException extends Exception
{
    private static final long serialVersionUID = -2065415191739370802L;

    private final int responseCode;

    /**
     * Constructor
     *
     * @param message the error message.
     * @param cause the root cause.
     * @param responseCodeNum the response code.
     */
    public AccessForbiddenException(final String message, final Throwable cause, final int responseCodeNum)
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
