package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * Checked exception for a conflict reply from the server; the response code is stored unchanged
 * and never altered after construction.
 */
public class ConflictException extends Exception
{
    private static final long serialVersionUID = -4210438391380422125L;

    private final int responseCode;

    /**
     * Constructor
     *
     * @param message the error message.
     * @param cause the root cause.
     * @param responseCodeNum the response code.
     */
    public ConflictException(final String message, final Throwable cause, final int responseCodeNum)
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
