/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.actions;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.swt.widgets.Shell;

/** A cascading menu of system actions; the shell, viewer and selection set on it reach every action in it and its submenus. */
public class SystemSubMenuManager extends MenuManager
{
    public SystemSubMenuManager(String text)
    {
        super(text);
    }

    public SystemSubMenuManager(String text, String id)
    {
        super(text, id);
    }

    public void setInputs(Shell shell, Viewer viewer, ISelection selection)
    {
        for (IContributionItem item : getItems())
        {
            if (item instanceof ActionContributionItem && ((ActionContributionItem) item).getAction() instanceof ISystemAction)
                ((ISystemAction) ((ActionContributionItem) item).getAction()).setInputs(shell, viewer, selection);
            else if (item instanceof SystemSubMenuManager)
                ((SystemSubMenuManager) item).setInputs(shell, viewer, selection);
        }
    }
}
