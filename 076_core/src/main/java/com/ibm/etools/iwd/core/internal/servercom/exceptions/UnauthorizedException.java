package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * Raised when the server refuses credentials; the stored response code lets callers tell this
 * reply apart from other failures.
 */
public class UnauthorizedException extends Exception
{
    private static final long serialVersionUID = 5171702507830738228L;

    private final int responseCode;

    /**
     * Constructor
     *
     * @param message the error message.
     * @param cause the root cause.
     * @param responseCodeNum the response code.
     */
    public UnauthorizedException( final String message, final Throwable cause, final int responseCodeNum)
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
