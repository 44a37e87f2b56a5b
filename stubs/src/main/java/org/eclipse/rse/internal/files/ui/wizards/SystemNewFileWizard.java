// Stand-in for outside code: Remote System Explorer (org.eclipse.rse.files.ui), not served by any Maven registry.
package org.eclipse.rse.internal.files.ui.wizards;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/** Wizard that makes an empty remote file; after finishing, its input object is the file made. */
public class SystemNewFileWizard extends AbstractNewRemoteResourceWizard
{
    public SystemNewFileWizard()
    {
        super("New File", "File name:"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    IRemoteFile create(IRemoteFileSubSystem ss, IRemoteFile file) throws Exception
    {
        return ss.createFile(file, new NullProgressMonitor());
    }
}
