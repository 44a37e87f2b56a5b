/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** A message shown in the Remote Systems view in place of results (an error, "empty list", ...). */
public class SystemMessageObject
{
    private final SystemMessage message;
    private final int type;
    private final Object parent;

    /** @param type what the message stands for (2 an error, 3 empty, ... as RSE's ISystemMessageObject) */
    public SystemMessageObject(SystemMessage message, int type, Object parent)
    {
        this.message = message;
        this.type = type;
        this.parent = parent;
    }

    public SystemMessage getSystemMessage()
    {
        return message;
    }

    /** The message's first-level text. */
    public String getMessage()
    {
        return message == null ? "" : message.getLevelOneText(); //-NLS-1$
    }

    public int getType()
    {
        return type;
    }

    public Object getParent()
    {
        return parent;
    }

    public String toString()
    {
        return getMessage();
    }
}
