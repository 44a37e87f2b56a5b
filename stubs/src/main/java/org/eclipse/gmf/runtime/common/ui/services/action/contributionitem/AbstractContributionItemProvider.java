/*
 * Stand-in for GMF runtime common UI services (org.eclipse.gmf.runtime.common.ui.services.action):
 * not served at the 4.26 platform's release. Only the members the project calls are present: a
 * provider builds the sub-menus of the menu ids it contributes.
 */
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IMenuManager;

/** Contributes menus to pop-up menus by menu id. */
public abstract class AbstractContributionItemProvider extends AbstractProvider
{
    /** The menu of the given id, or null when this provider has none for it. */
    protected IMenuManager createMenuManager(String menuId, IWorkbenchPartDescriptor partDescriptor)
    {
        return null;
    }

    /** The action of the given id, or null when this provider makes none for it. */
    protected org.eclipse.jface.action.IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor)
    {
        return null;
    }

    /** The custom contribution item of the given id, or null when this provider makes none for it. */
    protected org.eclipse.jface.action.IContributionItem createCustomContributionItem(String customId,
            IWorkbenchPartDescriptor partDescriptor)
    {
        return null;
    }

    /** Adds the menu of the given id to the pop-up menu when this provider makes one; says whether it did. */
    public boolean contributeToPopupMenu(IMenuManager popupMenu, String menuId, IWorkbenchPartDescriptor partDescriptor)
    {
        IMenuManager menu = createMenuManager(menuId, partDescriptor);
        if (menu == null)
        {
            return false;
        }
        popupMenu.add(menu);
        return true;
    }

    public boolean provides(IOperation operation)
    {
        return false;
    }
}
