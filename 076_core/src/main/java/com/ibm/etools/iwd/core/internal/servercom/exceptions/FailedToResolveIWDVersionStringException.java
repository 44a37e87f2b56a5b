/*
 * Signals that an IWD version string could not be resolved. The message is either supplied by the
 * caller or a default.
 */
package com.ibm.etools.iwd.core.internal.servercom.exceptions;

import com.ibm.etools.iwd.core.internal.messages.Messages;

public class FailedToResolveIWDVersionStringException extends Exception
{
    private static final long serialVersionUID = -4333912350898919957L;

    /**
     * Constructor
     */
    public FailedToResolveIWDVersionStringException()
    {
        // The no-argument form takes its text from the shared Messages constant, so throwers need
        // not supply wording.
        super( Messages.FAILED_TO_RESOLVE_IWD_VERSION_STRING_EXCEPTION );
    }

    /**
     * Constructor
     *
     * @param message the error message.
     */
    public FailedToResolveIWDVersionStringException( final String message )
    {
        super( message );
    }
}
