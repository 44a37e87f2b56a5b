/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.ui.action;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * An action delegate of any kind (object, editor, view, window): it keeps the part and the
 * selection it is given and runs doRun when the action runs.
 */
public abstract class AbstractActionDelegate implements IActionDelegate2, IObjectActionDelegate, IEditorActionDelegate,
        IViewActionDelegate, IWorkbenchWindowActionDelegate
{
    private IAction action;
    private IWorkbenchPart workbenchPart;
    private IWorkbenchWindow workbenchWindow;
    private ISelection selection = StructuredSelection.EMPTY;

    public void init(IAction act)
    {
        this.action = act;
    }

    public void init(IViewPart view)
    {
        workbenchPart = view;
    }

    public void init(IWorkbenchWindow window)
    {
        workbenchWindow = window;
    }

    public void dispose()
    {
    }

    public void setActivePart(IAction act, IWorkbenchPart targetPart)
    {
        this.action = act;
        workbenchPart = targetPart;
    }

    public void setActiveEditor(IAction act, IEditorPart targetEditor)
    {
        setActivePart(act, targetEditor);
    }

    public void selectionChanged(IAction act, ISelection sel)
    {
        this.action = act;
        this.selection = sel == null ? StructuredSelection.EMPTY : sel;
        act.setEnabled(isEnabled());
    }

    protected boolean isEnabled()
    {
        return true;
    }

    public void runWithEvent(IAction act, org.eclipse.swt.widgets.Event event)
    {
        run(act);
    }

    public void run(IAction act)
    {
        this.action = act;
        doRun(new NullProgressMonitor());
    }

    protected abstract void doRun(IProgressMonitor progressMonitor);

    protected IAction getAction()
    {
        return action;
    }

    protected IWorkbenchPart getWorkbenchPart()
    {
        return workbenchPart;
    }

    protected IWorkbenchWindow getWorkbenchWindow()
    {
        if (workbenchWindow == null && workbenchPart != null)
            return workbenchPart.getSite().getWorkbenchWindow();
        return workbenchWindow;
    }

    protected ISelection getSelection()
    {
        if (workbenchPart != null && workbenchPart.getSite() != null && workbenchPart.getSite().getSelectionProvider() != null)
        {
            ISelection s = workbenchPart.getSite().getSelectionProvider().getSelection();
            if (s != null)
                return s;
        }
        return selection;
    }

    protected IStructuredSelection getStructuredSelection()
    {
        ISelection s = getSelection();
        return s instanceof IStructuredSelection ? (IStructuredSelection)s : StructuredSelection.EMPTY;
    }
}
