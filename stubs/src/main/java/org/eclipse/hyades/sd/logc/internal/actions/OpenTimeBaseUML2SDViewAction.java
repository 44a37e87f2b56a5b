/*
 * Stand-in for TPTP's log correlation sequence diagram actions
 * (org.eclipse.hyades.sd.logc.internal.actions), which no registry serves. Only the members the
 * project calls are present.
 */
package org.eclipse.hyades.sd.logc.internal.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

/**
 * Opens the time-based sequence diagram view on the selected log correlation, for the correlation
 * engine the subclass names; the view is shown once per engine (the engine's name is its secondary
 * id). Where the view is not installed, the failure is shown in an error dialog.
 */
public abstract class OpenTimeBaseUML2SDViewAction implements IObjectActionDelegate
{
    /** The sequence diagram view of TPTP's log correlations. */
    public static final String SD_VIEW_ID = "org.eclipse.hyades.uml2sd.ui.SDView"; //$NON-NLS-1$

    private IWorkbenchPart part;
    private ISelection selection;

    /** The name of the correlation engine whose correlations the view shows. */
    public abstract String getcorrName();

    public void setActivePart(IAction action, IWorkbenchPart targetPart)
    {
        part = targetPart;
    }

    public void selectionChanged(IAction action, ISelection newSelection)
    {
        selection = newSelection;
        action.setEnabled(newSelection != null && !newSelection.isEmpty());
    }

    /** The correlation the view is opened on. */
    protected ISelection getSelection()
    {
        return selection;
    }

    public void run(IAction action)
    {
        if (part == null)
            return;
        IWorkbenchPage page = part.getSite().getPage();
        try
        {
            page.showView(SD_VIEW_ID, getcorrName(), IWorkbenchPage.VIEW_ACTIVATE);
        }
        catch (PartInitException e)
        {
            MessageDialog.openError(part.getSite().getShell(), action.getText(),
                    "The sequence diagram of the correlation " + getcorrName() + " can't be shown: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
