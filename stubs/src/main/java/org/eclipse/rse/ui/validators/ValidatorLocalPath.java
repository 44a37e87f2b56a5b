/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import java.io.File;

/** A path on this machine: not empty, and syntactically a path the file system accepts. */
public class ValidatorLocalPath
{
    /** null when the path is well formed, else the error text. */
    public String isSyntaxOk(String path)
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
