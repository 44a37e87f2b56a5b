package com.ibm.etools.systems.core.ui.actions;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

/**
 * A cascading menu of a remote systems context menu: the shell, viewer and selection it is given
 * are passed on to the system actions (and cascading menus) in it.
 */
public class SystemSubMenuManager extends MenuManager
{
	/** Gives the shell to the system actions and cascading menus in this menu. */
	public void setShell(Shell shell)
	{
		IContributionItem[] items = getItems();
		for (int idx = 0; idx < items.length; idx++)
		{
			if (items[idx] instanceof ActionContributionItem
			    && ((ActionContributionItem)items[idx]).getAction() instanceof ISystemAction)
				((ISystemAction)((ActionContributionItem)items[idx]).getAction()).setShell(shell);
			else if (items[idx] instanceof SystemSubMenuManager)
				((SystemSubMenuManager)items[idx]).setShell(shell);
		}
	}

	/** Gives the shell, viewer and selection to the system actions and cascading menus in this menu. */
	public void setInputs(Shell shell, Viewer viewer, ISelection selection)
	{
		IContributionItem[] items = getItems();
		for (int idx = 0; idx < items.length; idx++)
		{
			if (items[idx] instanceof ActionContributionItem
			    && ((ActionContributionItem)items[idx]).getAction() instanceof ISystemAction)
				((ISystemAction)((ActionContributionItem)items[idx]).getAction()).setInputs(shell, viewer, selection);
			else if (items[idx] instanceof SystemSubMenuManager)
				((SystemSubMenuManager)items[idx]).setInputs(shell, viewer, selection);
		}
	}
}
