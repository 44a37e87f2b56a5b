/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.events.ArmEvent;
import org.eclipse.swt.events.ArmListener;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.widgets.MenuItem;

/** Before a menu shows, brings its items up to date (each action's enabled state is read again). */
public class SystemViewMenuListener implements IMenuListener, MenuListener, ArmListener
{
    private boolean showToolTipText;
    private ISystemMessageLine messageLine;

    public SystemViewMenuListener()
    {
    }

    /** doToolTipText: show the tooltip text of an armed menu item (once a message line is set). */
    public SystemViewMenuListener(boolean doToolTipText)
    {
        showToolTipText = doToolTipText;
    }

    /** Shows an armed item's tooltip text in the message line while set on. */
    public void setShowToolTipText(boolean show, ISystemMessageLine msgLine)
    {
        showToolTipText = show;
        messageLine = msgLine;
    }

    public void menuShown(MenuEvent e)
    {
        if (showToolTipText && e.widget instanceof org.eclipse.swt.widgets.Menu)
            for (MenuItem item : ((org.eclipse.swt.widgets.Menu) e.widget).getItems())
            {
                item.removeArmListener(this);
                item.addArmListener(this);
            }
    }

    public void menuHidden(MenuEvent e)
    {
        if (messageLine != null)
            messageLine.clearMessage();
    }

    public void widgetArmed(ArmEvent e)
    {
        if (showToolTipText && messageLine != null && e.widget instanceof MenuItem)
        {
            Object data = ((MenuItem) e.widget).getData();
            String tip = data instanceof ActionContributionItem ? ((ActionContributionItem) data).getAction().getToolTipText() : null;
            messageLine.setMessage(tip);
        }
    }

    public void menuAboutToShow(IMenuManager manager)
    {
        IContributionItem[] items = manager.getItems();
        for (int i = 0; i < items.length; i++)
            if (items[i] instanceof ActionContributionItem)
                items[i].update();
    }
}
