/*
 * Stand-in for the maker's development-center manager of triggers (com.ibm.db2.tools.dev.dc.cm.obj), outside code that
 * is not fetched: it keeps the view managers (editors) registered to be told of changes to triggers; the last
 * manager made is the one getInstance gives. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.obj;

import java.util.ArrayList;
import java.util.List;

public class TriggerMgr
{
    private static TriggerMgr instance;
    private final List viewMgrs = new ArrayList();

    public TriggerMgr()
    {
        instance = this;
    }

    public static TriggerMgr getInstance()
    {
        if (instance == null)
            new TriggerMgr();
        return instance;
    }

    /** Registers a manager of views that show triggers (once). */
    public void addViewMgr(Object viewMgr)
    {
        if (!viewMgrs.contains(viewMgr))
            viewMgrs.add(viewMgr);
    }

    /** The registered view managers. */
    public List getViewMgrs()
    {
        return viewMgrs;
    }
}
