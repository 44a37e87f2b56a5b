/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.model;

/** An error line of a remote shell's output. */
public class RemoteError extends RemoteOutput
{
    public RemoteError(Object parent, String type)
    {
        super(parent, type);
    }
}
