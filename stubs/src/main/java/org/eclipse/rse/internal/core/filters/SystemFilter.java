/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.filters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.filters.ISystemFilter;

/** A filter: its name, filter strings, type, whether it prompts, and the subsystem of a transient filter. */
public class SystemFilter implements ISystemFilter
{
    private final String name;
    private final List<String> strings = new ArrayList<String>();
    private String type;
    private boolean promptable;
    private Object subSystem;

    public SystemFilter(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String[] getFilterStrings()
    {
        return strings.toArray(new String[strings.size()]);
    }

    public void addFilterString(String filterString)
    {
        strings.add(filterString);
    }

    /** Drops all filter strings of the filter. */
    protected void removeFilterStrings()
    {
        strings.clear();
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public boolean isPromptable()
    {
        return promptable;
    }

    public void setPromptable(boolean promptable)
    {
        this.promptable = promptable;
    }

    public Object getSubSystem()
    {
        return subSystem;
    }

    public void setSubSystem(Object subSystem)
    {
        this.subSystem = subSystem;
    }
}
