/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.resources;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** A remote file opened for editing through a local copy, with the subsystem it came from. */
public class SystemEditableRemoteFile
{
    private final ISubSystem subsystem;

    public SystemEditableRemoteFile(ISubSystem subsystem)
    {
        this.subsystem = subsystem;
    }

    public ISubSystem getSubSystem()
    {
        return subsystem;
    }
}
