/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

import java.util.HashMap;
import java.util.Map;

/** The named log sets (lists of log file elements) and which one is the default and which is open. */
public class LogSetManager
{
    private final Map logSets = new HashMap();
    private String defaultLogSet;
    private String openLogSet;

    /** The log sets by name; a set opened for the first time maps to null. */
    public Map getLogSets()
    {
        return logSets;
    }

    public Map getLogSetsClone()
    {
        return new HashMap(logSets);
    }

    public void setDefaultLogSet(String name)
    {
        defaultLogSet = name;
    }

    public String getDefaultLogSet()
    {
        return defaultLogSet;
    }

    public void openLogSet(String name)
    {
        openLogSet = name;
    }

    public String getOpenLogSet()
    {
        return openLogSet;
    }
}
