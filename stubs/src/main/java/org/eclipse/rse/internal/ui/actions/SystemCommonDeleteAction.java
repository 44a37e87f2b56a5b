/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.actions;

import java.util.Iterator;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.ISystemDeleteTarget;
import org.eclipse.swt.widgets.Shell;

/**
 * RSE's delete action: asks to confirm deleting the selected remote objects, deletes each one
 * that can delete itself (a remote file through its subsystem), then tells the delete target.
 */
public class SystemCommonDeleteAction extends Action
{
    private final Shell shell;
    private ISelectionProvider provider;
    private IStructuredSelection selection;

    public SystemCommonDeleteAction(Shell shell)
    {
        super("Delete"); //$NON-NLS-1$
        this.shell = shell;
    }

    /** A delete action of the target's selection (kept up to date from the target). */
    public SystemCommonDeleteAction(Shell shell, ISystemDeleteTarget target)
    {
        this(shell);
        setSelectionProvider(target);
        setSelection(target.getSelection());
        target.addSelectionChangedListener(e -> setSelection(e.getSelection()));
    }

    public void setSelectionProvider(ISelectionProvider provider)
    {
        this.provider = provider;
    }

    public void setSelection(org.eclipse.jface.viewers.ISelection selection)
    {
        this.selection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : null;
    }

    public void run()
    {
        if (selection == null || selection.isEmpty())
            return;
        if (shell != null && !MessageDialog.openConfirm(shell, "Confirm Delete", //$NON-NLS-1$
                "Delete the " + selection.size() + " selected remote resource(s)?")) //$NON-NLS-1$ //$NON-NLS-2$
            return;
        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile)
            {
                org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile f = (org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile) o;
                try
                {
                    f.getParentRemoteFileSubSystem().delete(f, new NullProgressMonitor());
                }
                catch (Exception e)
                {
                    org.eclipse.rse.ui.SystemBasePlugin.logError("Delete of " + f.getAbsolutePath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        if (provider instanceof ISystemDeleteTarget)
            ((ISystemDeleteTarget) provider).doDelete(new NullProgressMonitor());
    }
}
