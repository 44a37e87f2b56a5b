/*
 * Stand-in for the maker's development-center stored procedure manager (com.ibm.db2.tools.dev.dc.cm.obj), outside
 * code that is not fetched: actions on stored procedures ("EDIT_OBJECT", "BUILD", "BUILD_FOR_DEBUG" ...) go to
 * actOnStoredProcedure, which a host's subclass declares for the routine model's procedure type (stubs/ sits
 * below the model, so the subclass's method is found by name); the last manager made is the one getInstance
 * gives. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.obj;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class SPMgr
{
    private static SPMgr instance;
    private final List viewMgrs = new ArrayList();

    public SPMgr()
    {
        instance = this;
    }

    public static SPMgr getInstance()
    {
        if (instance == null)
            new SPMgr();
        return instance;
    }

    /** Registers a manager of views (editors) that show stored procedures. */
    public void addViewMgr(Object viewMgr)
    {
        if (!viewMgrs.contains(viewMgr))
            viewMgrs.add(viewMgr);
    }

    /** Runs the action on a stored procedure of the routine model; false for any other object. */
    public boolean processAction(String action, Object object)
    {
        if (!(object instanceof EObject) || !"RLStoredProcedure".equals(((EObject) object).eClass().getName()))
            return false;
        for (Class c = getClass(); c != SPMgr.class; c = c.getSuperclass()) {
            Method[] ms = c.getDeclaredMethods();
            for (int i = 0; i < ms.length; i++) {
                Class[] p = ms[i].getParameterTypes();
                if (ms[i].getName().equals("actOnStoredProcedure") && p.length == 2 && p[1].isInstance(object)) {
                    try {
                        ms[i].setAccessible(true);
                        return Boolean.TRUE.equals(ms[i].invoke(this, action, object));
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
        }
        return actOnStoredProcedure(action, (EObject) object);
    }

    /** Edit opens the source; the build actions build the procedure (for debugging with "BUILD_FOR_DEBUG"). */
    protected boolean actOnStoredProcedure(String action, EObject sp)
    {
        if ("EDIT_OBJECT".equals(action))
            return ((com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr) com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr.getInstance()).editSource(sp);
        if ("BUILD".equals(action) || "BUILD_FOR_DEBUG".equals(action))
            return ObjUtil.build(sp, action, "BUILD_FOR_DEBUG".equals(action));
        return false;
    }
}
