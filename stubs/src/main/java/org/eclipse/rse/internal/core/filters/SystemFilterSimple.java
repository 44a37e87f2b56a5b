/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.filters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.filters.ISystemFilter;

/** A filter that is not saved: a name and its filter strings. */
public class SystemFilterSimple implements ISystemFilter
{
    private final String name;
    private final List<String> strings = new ArrayList<String>();

    public SystemFilterSimple(String name)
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
}
