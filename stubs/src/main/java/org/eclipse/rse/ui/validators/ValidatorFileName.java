/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** A file name: not empty, none of the characters no file system allows (\\ / : * ? " < > |). */
public class ValidatorFileName extends ValidatorUniqueString
{
    public ValidatorFileName()
    {
        super((String[]) null, CASE_SENSITIVE);
        setErrorMessages(new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "Enter a name"), //$NON-NLS-1$ //$NON-NLS-2$
                new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "The name is already in use")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public SystemMessage isSyntaxOk(String newText)
    {
        for (char c : newText.toCharArray())
            if ("\\/:*?\"<>|".indexOf(c) >= 0 || c < ' ') //$NON-NLS-1$
                return new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "The name may not contain the character '" + c + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return null;
    }
}
