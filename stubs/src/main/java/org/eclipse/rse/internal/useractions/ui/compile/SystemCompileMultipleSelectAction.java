/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/** Compiles every selected source with its type's last used command; subclasses do the run. */
public abstract class SystemCompileMultipleSelectAction extends SystemBaseAction
{
    protected Viewer viewer;

    public SystemCompileMultipleSelectAction(Shell shell)
    {
        super("Compile", shell); //-NLS-1$
        allowOnMultipleSelection(true);
    }

    public void setViewer(Viewer viewer)
    {
        super.setViewer(viewer);
        this.viewer = viewer;
    }

    /** Offers to save the dirty editors first; false if the user cancels. */
    protected boolean checkDirtyEditors()
    {
        if (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null)
            return true;
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page == null)
            return true;
        for (IEditorPart e : page.getDirtyEditors())
            if (!page.saveEditor(e, true))
                return false;
        return true;
    }
}
