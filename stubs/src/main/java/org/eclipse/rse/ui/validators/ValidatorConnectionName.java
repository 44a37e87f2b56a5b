/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/** A connection name: a file name (it names the connection's folder) not used by the profile's other connections, ignoring case. */
public class ValidatorConnectionName extends ValidatorUniqueString
{
    private final ValidatorFileName fileName = new ValidatorFileName();

    public ValidatorConnectionName(Collection existingNameList)
    {
        super(existingNameList, CASE_INSENSITIVE);
        setErrorMessages(new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "Enter a connection name"), //$NON-NLS-1$ //$NON-NLS-2$
                new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "A connection with this name already exists")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public SystemMessage isSyntaxOk(String newText)
    {
        return fileName.isSyntaxOk(newText);
    }

    /** False (after telling the user when a shell is given) if a connection of any profile has the name. */
    public static boolean validateNameNotInUse(String proposedName, Shell shell)
    {
        for (IHost host : RSECorePlugin.getTheSystemRegistry().getHosts())
            if (host.getAliasName().equalsIgnoreCase(proposedName))
            {
                if (shell != null)
                    SystemMessageDialog.displayErrorMessage(shell, "A connection named " + proposedName + " already exists"); //$NON-NLS-1$ //$NON-NLS-2$
                return false;
            }
        return true;
    }
}
