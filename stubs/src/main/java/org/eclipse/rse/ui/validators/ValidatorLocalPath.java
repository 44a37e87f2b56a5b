/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import java.io.File;

/** A path on this machine: not empty, and syntactically a path the file system accepts. */
public class ValidatorLocalPath
{
    /** null when the path is well formed, else the error message (as RSE's path validators answer). */
    public org.eclipse.rse.services.clientserver.messages.SystemMessage isSyntaxOk(String path)
    {
        String error = check(path);
        return error == null ? null : new org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage("org.eclipse.rse.ui", org.eclipse.core.runtime.IStatus.ERROR, error); //$NON-NLS-1$
    }

    private static String check(String path)
    {
        if (path == null || path.trim().length() == 0)
            return "Enter a folder"; //$NON-NLS-1$
        try
        {
            new File(path).toPath();
            return path.indexOf('\0') >= 0 ? "The folder name is not valid" : null; //$NON-NLS-1$
        }
        catch (java.nio.file.InvalidPathException e)
        {
            return "The folder name is not valid: " + e.getReason(); //$NON-NLS-1$
        }
    }
}
