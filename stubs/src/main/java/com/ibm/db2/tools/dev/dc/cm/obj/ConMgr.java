/*
 * Stand-in for the maker's development-center manager of connections (com.ibm.db2.tools.dev.dc.cm.obj), outside code that
 * is not fetched: it keeps the view managers (editors) registered to be told of changes to connections; the last
 * manager made is the one getInstance gives. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.obj;

import java.util.ArrayList;
import java.util.List;

public class ConMgr
{
    private static ConMgr instance;
    private final List viewMgrs = new ArrayList();

    public ConMgr()
    {
        instance = this;
    }

    public static ConMgr getInstance()
    {
        if (instance == null)
            new ConMgr();
        return instance;
    }

    /** Registers a manager of views that show connections (once). */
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
