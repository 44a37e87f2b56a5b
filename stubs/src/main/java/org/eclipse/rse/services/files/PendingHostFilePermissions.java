/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** Permissions still being fetched from the host. */
public class PendingHostFilePermissions extends HostFilePermissions
{
    public PendingHostFilePermissions()
    {
        super(0);
    }
}
