/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.awt.Component;
import java.awt.Cursor;

/** Shows the wait cursor over a component while work goes on. */
public class WorkingCursorAdapter implements WorkingListener
{
    private final Component component;

    public WorkingCursorAdapter(Component component)
    {
        this.component = component;
    }

    public void startWorking(WorkingEvent event)
    {
        component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void stopWorking(WorkingEvent event)
    {
        component.setCursor(Cursor.getDefaultCursor());
    }
}
