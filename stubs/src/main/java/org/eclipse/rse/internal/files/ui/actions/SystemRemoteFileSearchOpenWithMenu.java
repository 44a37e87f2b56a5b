/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.actions;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** The "Open With" menu of a remote file found by a search. */
public class SystemRemoteFileSearchOpenWithMenu extends ContributionItem
{
    protected IRemoteFile _remoteFile;

    public SystemRemoteFileSearchOpenWithMenu()
    {
        super();
    }

    public void updateSelection(IStructuredSelection selection)
    {
        if (selection != null && selection.size() == 1 && selection.getFirstElement() instanceof IRemoteFile)
            _remoteFile = (IRemoteFile) selection.getFirstElement();
    }
}
