// Stand-in for outside code: Remote System Explorer (org.eclipse.rse.files.ui), not served by any Maven registry.
package org.eclipse.rse.internal.files.ui.wizards;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/** Wizard that makes a remote folder; after finishing, its input object is the folder made. */
public class SystemNewFolderWizard extends AbstractNewRemoteResourceWizard
{
    public SystemNewFolderWizard()
    {
        super("New Folder", "Folder name:"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    IRemoteFile create(IRemoteFileSubSystem ss, IRemoteFile folder) throws Exception
    {
        return ss.createFolder(folder, new NullProgressMonitor());
    }
}
