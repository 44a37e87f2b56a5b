/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/** An action shown as a cascading menu whose items its subclass adds (populateSubMenu). */
public abstract class SystemBaseSubMenuAction extends SystemBaseAction
{
    protected IMenuManager subMenu;
    protected boolean createMenuEachTime = true;
    protected boolean populateMenuEachTime = true;
    private final String menuId;

    public SystemBaseSubMenuAction(String label, String tooltip, ImageDescriptor image, Shell shell)
    {
        super(label, tooltip, image, shell);
        menuId = null;
    }

    public SystemBaseSubMenuAction(String label, String tooltip, Shell shell)
    {
        super(label, tooltip, shell);
        menuId = null;
    }

    public SystemBaseSubMenuAction(String label, ImageDescriptor image, Shell shell)
    {
        super(label, image, shell);
        menuId = null;
    }

    public void setCreateMenuEachTime(boolean each)
    {
        createMenuEachTime = each;
    }

    public void setPopulateMenuEachTime(boolean each)
    {
        populateMenuEachTime = each;
    }

    /** The cascading menu, made (and filled) on first use or each time as set. */
    public IMenuManager getSubMenu()
    {
        if (subMenu == null || createMenuEachTime)
        {
            subMenu = new MenuManager(getText(), menuId);
            populateSubMenu(subMenu);
        }
        else if (populateMenuEachTime)
        {
            subMenu.removeAll();
            populateSubMenu(subMenu);
        }
        return subMenu;
    }

    public abstract IMenuManager populateSubMenu(IMenuManager menu);
}
