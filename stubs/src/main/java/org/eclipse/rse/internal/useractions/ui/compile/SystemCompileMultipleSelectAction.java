/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.useractions.api.files.compile.ISystemCompileManagerAdapter;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/** Compiles every selected source with its type's last used command (subclasses may order or filter). */
public class SystemCompileMultipleSelectAction extends SystemBaseAction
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

    /**
     * Runs, for each selected source, the last used compile command of its source type's compile
     * type (else the type's first command), without prompting. Sources with no compile manager or
     * compile type are skipped.
     */
    public void run()
    {
        if (!checkDirtyEditors())
            return;
        for (Iterator<?> it = getSelection().iterator(); it.hasNext();)
        {
            Object element = it.next();
            ISystemRemoteElementAdapter rmtAdapter = SystemAdapterHelpers.getRemoteAdapter(element);
            ISubSystem ss = rmtAdapter == null ? null : rmtAdapter.getSubSystem(element);
            ISystemCompileManagerAdapter adapter = element instanceof IAdaptable
                ? (ISystemCompileManagerAdapter) ((IAdaptable) element).getAdapter(ISystemCompileManagerAdapter.class) : null;
            if (ss == null || adapter == null)
                continue;
            SystemCompileManager compMgr = adapter.getSystemCompileManager(ss.getSubSystemConfiguration());
            compMgr.setSystemConnection(ss.getHost());
            String srcType = rmtAdapter.getRemoteSourceType(element);
            if (srcType == null)
                srcType = "null"; //$NON-NLS-1$
            else if (srcType.length() == 0)
                srcType = "blank"; //$NON-NLS-1$
            SystemCompileProfile profile = compMgr.getCompileProfile(ss.getSystemProfile());
            SystemCompileType type = profile == null ? null : profile.getCompileType(srcType);
            if (type == null)
                continue;
            SystemCompileCommand cmd = type.getLastUsedCompileCommand();
            if (cmd == null)
                cmd = type.getCompileCommand(0);
            if (cmd != null)
                profile.getCompilableSourceObject(getShell(), element, cmd, false, viewer).runCompileCommand();
        }
    }
}
