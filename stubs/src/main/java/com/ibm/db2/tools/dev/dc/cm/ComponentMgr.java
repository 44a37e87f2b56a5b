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

    private static com.ibm.db2.tools.dev.dc.im.IMInterface host;
    private static String os, workDir;
    private static int traceLevel;

    /** Connects the host tool: its integration interface, operating system name, working folder (made if absent) and trace level. */
    public static synchronized void initialize(com.ibm.db2.tools.dev.dc.im.IMInterface im, String osName, String dir, int level)
    {
        host = im;
        os = osName;
        workDir = dir;
        traceLevel = level;
        if (dir != null)
            new java.io.File(dir).mkdirs();
    }

    /** Hands an action on an object to the host tool (nothing when none is connected). */
    public void processAction(String command, Object object)
    {
        if (host != null)
            host.processAction(command, object);
    }

    private String curDir;

    /** The folder a file dialog last chose (kept for the next file dialog), or null. */
    public synchronized String getCurDir()
    {
        return curDir;
    }

    public synchronized void setCurDir(String dir)
    {
        curDir = dir;
    }

    /** Appends the settings folder to the buffer and returns it. */
    public static StringBuffer getSettingsDir(StringBuffer buf)
    {
        return buf.append(System.getProperty("user.home"));
    }
}
