/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** A file as the file service of a host knows it. */
public interface IHostFile
{
    String getName();

    /** Whether the file is a root of the file system (its path has no parent). */
    default boolean isRoot()
    {
        String p = getAbsolutePath();
        return p != null && (p.equals("/") || p.matches("[A-Za-z]:[\\\\/]?")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    String getAbsolutePath();
}
