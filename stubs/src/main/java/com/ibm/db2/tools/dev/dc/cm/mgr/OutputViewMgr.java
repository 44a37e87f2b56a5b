/*
 * Stand-in for the maker's development-center output view manager (com.ibm.db2.tools.dev.dc.cm.mgr), outside code
 * that is not fetched: keeps the tasks started on objects and the messages shown for them (the host's output view
 * reads them). Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.mgr;

import java.util.ArrayList;
import java.util.List;

import com.ibm.db2.tools.dev.dc.util.message.DCMsg;

public class OutputViewMgr
{
    private static OutputViewMgr instance;
    private final List messages = new ArrayList();
    private String task;

    public static synchronized Object getInstance()
    {
        if (instance == null)
            instance = new OutputViewMgr();
        return instance;
    }

    /** Starts a task (its messages follow): "<action> <name>". */
    public synchronized void startNewTask(Object object, String name, String action)
    {
        task = action + " " + name;
        messages.clear();
    }

    public synchronized void showMessages(DCMsg msg)
    {
        messages.add(msg);
    }

    public synchronized String getTask() { return task; }

    /** The messages of the current task (DCMsg). */
    public synchronized List getMessages() { return new ArrayList(messages); }
}
