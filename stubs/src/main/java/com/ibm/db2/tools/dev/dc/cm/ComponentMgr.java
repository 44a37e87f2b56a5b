/*
 * Stand-in for the maker's development-center component manager (com.ibm.db2.tools.dev.dc.cm), outside code that
 * is not fetched. It holds the object managers registered with it and names the folder for settings files
 * (the user's home folder). Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm;

import java.util.ArrayList;
import java.util.List;

public class ComponentMgr
{
    private static ComponentMgr instance;
    private final List objMgrs = new ArrayList();

    public static synchronized ComponentMgr getInstance()
    {
        if (instance == null)
            instance = new ComponentMgr();
        return instance;
    }

    /** Registers an object manager; one of the same class registered earlier is replaced. */
    public synchronized void setObjMgr(Object mgr)
    {
        for (int i = 0; i < objMgrs.size(); i++)
            if (objMgrs.get(i).getClass() == mgr.getClass()) {
                objMgrs.set(i, mgr);
                return;
            }
        objMgrs.add(mgr);
    }

    /** Appends the settings folder to the buffer and returns it. */
    public static StringBuffer getSettingsDir(StringBuffer buf)
    {
        return buf.append(System.getProperty("user.home"));
    }
}
