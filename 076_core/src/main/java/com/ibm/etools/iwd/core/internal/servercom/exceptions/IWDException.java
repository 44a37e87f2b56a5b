package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * General server exception carrying the numeric response code; it uses the same serialVersionUID
 * value as AccessForbiddenException.
 */
public class IWDException extends Exception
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
    public IWDException(final String message, final Throwable cause, final int responseCodeNum)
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
