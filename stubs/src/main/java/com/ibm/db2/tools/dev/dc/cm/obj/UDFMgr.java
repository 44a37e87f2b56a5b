/*
 * Stand-in for the maker's development-center user-defined function manager (com.ibm.db2.tools.dev.dc.cm.obj),
 * outside code that is not fetched: actions on functions of the routine model ("EDIT_OBJECT", "BUILD") — edit opens
 * the source, build creates the function on the server from its text; the last manager made is the one
 * getInstance gives. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.obj;

import org.eclipse.emf.ecore.EObject;

public class UDFMgr
{
    private static UDFMgr instance;
    private final java.util.List viewMgrs = new java.util.ArrayList();

    public UDFMgr()
    {
        instance = this;
    }

    public static UDFMgr getInstance()
    {
        if (instance == null)
            new UDFMgr();
        return instance;
    }

    /** Registers a manager of views (editors) that show user-defined functions. */
    public void addViewMgr(Object viewMgr)
    {
        if (!viewMgrs.contains(viewMgr))
            viewMgrs.add(viewMgr);
    }

    /** Runs the action on a user-defined function of the routine model; false for any other object. */
    public boolean processAction(String action, Object object)
    {
        if (!(object instanceof EObject) || !"RLUDF".equals(((EObject) object).eClass().getName()))
            return false;
        if ("EDIT_OBJECT".equals(action))
            return ((com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr) com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr.getInstance()).editSource(object);
        if ("BUILD".equals(action))
            return ObjUtil.build((EObject) object, action, false);
        return false;
    }
}
