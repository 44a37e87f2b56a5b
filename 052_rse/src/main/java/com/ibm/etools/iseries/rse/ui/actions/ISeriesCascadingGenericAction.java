/*
 * Wraps a fixed array of actions as a submenu: the constructor stores them, turning a null array
 * into an empty one, and populateSubMenu adds each non-null action to the given menu in array
 * order.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/** A cascading menu of the given actions. */
public class ISeriesCascadingGenericAction extends SystemBaseSubMenuAction
{
	private final IAction[] actions;

	public ISeriesCascadingGenericAction(String label, Shell shell, IAction[] actions)
	{
		super(label, (String) null, shell);
		this.actions = actions == null ? new IAction[0] : actions;
		setCreateMenuEachTime(false);
	}

	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		for (IAction action : actions)
			if (action != null)
				menu.add(action);
		return menu;
	}
}
