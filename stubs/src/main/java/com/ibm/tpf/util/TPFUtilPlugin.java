/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.util;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** The TPF Toolkit's utility plug-in: its messages and trace. */
public class TPFUtilPlugin extends AbstractTPFPlugin
{
    private static TPFUtilPlugin plugin;

    public static TPFUtilPlugin getDefault()
    {
        if (plugin == null)
            plugin = new TPFUtilPlugin();
        return plugin;
    }

    /** The message of that id (its text is the id: the toolkit's message file is not here). */
    public SystemMessage getMessage(String id)
    {
        return new SimpleSystemMessage("com.ibm.tpf.util", id, org.eclipse.core.runtime.IStatus.ERROR, id);
    }

    public static void writeTrace(String source, String message, int level, Thread thread)
    {
        if (Boolean.getBoolean("com.ibm.tpf.trace")) //$NON-NLS-1$
            System.err.println(source + " [" + thread.getName() + "]: " + message); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
