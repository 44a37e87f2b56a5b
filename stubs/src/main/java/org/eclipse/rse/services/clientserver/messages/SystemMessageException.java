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

    private SystemMessage systemMessage;

    /** An exception carrying the message to show. */
    public SystemMessageException(SystemMessage message)
    {
        super(message.getLevelOneText());
        systemMessage = message;
    }

    /** The message to show: the one given, else one made of the exception's text. */
    public SystemMessage getSystemMessage()
    {
        if (systemMessage == null)
            systemMessage = new SimpleSystemMessage("org.eclipse.rse.services", "RSEG1003", //$NON-NLS-1$ //$NON-NLS-2$
                    org.eclipse.core.runtime.IStatus.ERROR, getMessage() == null ? toString() : getMessage());
        return systemMessage;
    }
}
