/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

/** A failed remote operation, with the message that tells the user why. */
public class SystemMessageException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SystemMessageException(String message)
    {
        super(message);
    }
}
