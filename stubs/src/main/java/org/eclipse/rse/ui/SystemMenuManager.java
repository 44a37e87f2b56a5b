/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

/** A context menu of the remote systems views, with its named groups. */
public class SystemMenuManager
{
    private final IMenuManager menuManager;

    public SystemMenuManager(IMenuManager menuManager)
    {
        this.menuManager = menuManager;
    }

    public IMenuManager getMenuManager()
    {
        return menuManager;
    }

    /** Adds the action to the group, or at the end where the menu has no such group. */
    public IAction add(String groupName, IAction action)
    {
        if (menuManager.find(groupName) != null)
            menuManager.appendToGroup(groupName, action);
        else
            menuManager.add(action);
        return action;
    }

    public IAction appendToGroup(String groupName, IAction action)
    {
        return add(groupName, action);
    }

    public org.eclipse.jface.action.IContributionItem appendToGroup(String groupName, org.eclipse.jface.action.IContributionItem item)
    {
        if (menuManager.find(groupName) != null)
            menuManager.appendToGroup(groupName, item);
        else
            menuManager.add(item);
        return item;
    }
}
