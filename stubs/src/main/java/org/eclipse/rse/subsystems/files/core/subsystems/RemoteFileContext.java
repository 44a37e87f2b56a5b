/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.rse.subsystems.files.core.model.RemoteFileFilterString;

/** The subsystem, parent folder and filter string files are listed under. */
public class RemoteFileContext implements IRemoteFileContext
{
    private final IRemoteFileSubSystem subsystem;
    private final IRemoteFile parent;
    private final RemoteFileFilterString filterString;

    public RemoteFileContext(IRemoteFileSubSystem subsystem, IRemoteFile parent, RemoteFileFilterString filterString)
    {
        this.subsystem = subsystem;
        this.parent = parent;
        this.filterString = filterString;
    }

    public IRemoteFileSubSystem getParentRemoteFileSubSystem() { return subsystem; }

    public IRemoteFile getParentRemoteFile() { return parent; }

    public RemoteFileFilterString getFilterString() { return filterString; }
}
