/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** A user id: not empty (unless allowed) and without '=' or ';'. */
public class ValidatorUserId implements ISystemValidator
{
    private final boolean emptyStringAllowed;
    private SystemMessage currentMessage;

    public ValidatorUserId(boolean emptyStringAllowed)
    {
        this.emptyStringAllowed = emptyStringAllowed;
    }

    public String isValid(Object input)
    {
        SystemMessage msg = validate(input == null ? null : input.toString());
        return msg == null ? null : msg.getLevelOneText();
    }

    public String isValid(String input)
    {
        return isValid((Object) input);
    }

    public SystemMessage validate(String text)
    {
        currentMessage = null;
        if (text == null || text.trim().length() == 0)
        {
            if (!emptyStringAllowed)
                currentMessage = new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "Enter a user ID"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (text.indexOf('=') >= 0 || text.indexOf(';') >= 0)
            currentMessage = new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "A user ID cannot contain = or ;"); //$NON-NLS-1$ //$NON-NLS-2$
        return currentMessage;
    }

    public SystemMessage getSystemMessage()
    {
        return currentMessage;
    }

    public int getMaximumNameLength()
    {
        return -1;
    }
}
