/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.ISystemRenameTarget;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.dialogs.SystemRenameSingleDialog;
import org.eclipse.swt.widgets.Shell;

/** RSE's rename action: asks a new name for each selected object, then the rename target renames them. */
public class SystemCommonRenameAction extends SystemBaseAction
{
    private final ISystemRenameTarget target;

    public SystemCommonRenameAction(Shell shell, ISystemRenameTarget target)
    {
        super("Rename", shell); //$NON-NLS-1$
        this.target = target;
    }

    public void run()
    {
        ISelection sel = target.getSelection();
        if (!(sel instanceof IStructuredSelection) || sel.isEmpty() || !target.canRename())
            return;
        List<String> names = new ArrayList<String>();
        for (Iterator<?> it = ((IStructuredSelection) sel).iterator(); it.hasNext();)
        {
            SystemRenameSingleDialog dlg = new SystemRenameSingleDialog(getShell(), false, it.next(), null);
            dlg.setBlockOnOpen(true);
            if (dlg.open() != org.eclipse.jface.window.Window.OK || dlg.getNewName() == null)
                return;
            names.add(dlg.getNewName());
        }
        target.doRename(names.toArray(new String[names.size()]));
    }
}
