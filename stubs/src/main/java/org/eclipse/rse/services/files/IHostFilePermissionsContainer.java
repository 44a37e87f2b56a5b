/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** A file that holds its permissions once they are known. */
public interface IHostFilePermissionsContainer
{
    IHostFilePermissions getPermissions();

    void setPermissions(IHostFilePermissions permissions);
}
