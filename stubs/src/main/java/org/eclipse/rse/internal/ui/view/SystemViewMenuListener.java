/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/** Before a menu shows, brings its items up to date (each action's enabled state is read again). */
public class SystemViewMenuListener implements IMenuListener
{
    public void menuAboutToShow(IMenuManager manager)
    {
        IContributionItem[] items = manager.getItems();
        for (int i = 0; i < items.length; i++)
            if (items[i] instanceof ActionContributionItem)
                items[i].update();
    }
}
