package com.ibm.etools.iwd.core.internal.servercom.exceptions;

/**
 * Raised when a reply has an unexpected content type; the response code is kept final so it always
 * reflects the reply that caused it.
 */
public class InvalidContentTypeException extends Exception
{
    private static final long serialVersionUID = 3517209516695582736L;

    private final int responseCode;

    /**
     * Constructor
     *
     * @param message the error message.
     * @param cause the root cause.
     * @param responseCodeNum the response code.
     */
    public InvalidContentTypeException(final String message, final Throwable cause, final int responseCodeNum)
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
