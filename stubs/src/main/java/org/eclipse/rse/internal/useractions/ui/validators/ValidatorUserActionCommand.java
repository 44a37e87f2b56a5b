/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.validators;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.ISystemValidator;

/** A user action or shell command: not empty, at most 512 characters. */
public class ValidatorUserActionCommand implements ISystemValidator
{
    public static final int MAX_CMDLENGTH = 512;
    private SystemMessage last;

    public int getMaximumNameLength() { return MAX_CMDLENGTH; }
    public SystemMessage getSystemMessage() { return last; }

    public SystemMessage validate(String text)
    {
        String t = text == null ? "" : text.trim(); //-NLS-1$
        last = t.length() == 0 ? new SystemMessage("RSEG", "C", "1177", SystemMessage.ERROR, "Enter a command", "") //-NLS-1$ //-NLS-2$ //-NLS-3$ //-NLS-4$ //-NLS-5$
            : t.length() > MAX_CMDLENGTH ? new SystemMessage("RSEG", "C", "1178", SystemMessage.ERROR, "The command is too long", "") : null; //-NLS-1$ //-NLS-2$ //-NLS-3$ //-NLS-4$ //-NLS-5$
        return last;
    }

    public String isValid(String text)
    {
        SystemMessage m = validate(text);
        return m == null ? null : m.getLevelOneText();
    }

    public String isValid(Object input) { return isValid(input == null ? null : input.toString()); }
}
