package com.ibm.etools.systems.core.ui;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

import com.ibm.etools.systems.core.ui.actions.SystemSeparatorAction;

/**
 * A context menu of the remote systems views, to which actions are added by group: a group the
 * menu lacks is added at its end, and a SystemSeparatorAction becomes a separator.
 */
public class SystemMenuManager
{
	private final IMenuManager menu;

	public SystemMenuManager(IMenuManager menu)
	{
		this.menu = menu;
	}

	/** Adds the action at the end of the menu's group. */
	public void add(String menuGroup, IAction action)
	{
		if (menu.find(menuGroup) == null)
			menu.add(new GroupMarker(menuGroup));
		if (action instanceof SystemSeparatorAction)
			menu.appendToGroup(menuGroup, ((SystemSeparatorAction)action).getSeparator());
		else
			menu.appendToGroup(menuGroup, action);
	}
}
