/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One log to import: the host it is on and the port of its agent controller, the parser and the
 * values of the parser's fields, the project and monitor it goes into; after the import, the
 * events read from it.
 */
public class LogFileElement
{
    private String host;
    private int port;
    private LogParserItem parser;
    private boolean valid;
    private final Map values = new HashMap();
    private String monitor;
    private String project;
    private Object mergedAgent;
    private List events = new ArrayList();

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getHost()
    {
        return host;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public int getPort()
    {
        return port;
    }

    public void setParser(LogParserItem parser)
    {
        this.parser = parser;
    }

    public LogParserItem getParser()
    {
        return parser;
    }

    public void setValid(boolean valid)
    {
        this.valid = valid;
    }

    public boolean isValid()
    {
        return valid;
    }

    /** The parser's field values by field id. */
    public Map getValues()
    {
        return values;
    }

    public void setMonitor(String monitor)
    {
        this.monitor = monitor;
    }

    public String getMonitor()
    {
        return monitor;
    }

    public void setProject(String project)
    {
        this.project = project;
    }

    public String getProject()
    {
        return project;
    }

    /** The agent of an earlier import the events are merged into; null for a new agent. */
    public void setMergedAgent(Object agent)
    {
        mergedAgent = agent;
    }

    public Object getMergedAgent()
    {
        return mergedAgent;
    }

    /** The events the last import read from the log. */
    public List getEvents()
    {
        return events;
    }

    public void setEvents(List events)
    {
        this.events = events;
    }
}
