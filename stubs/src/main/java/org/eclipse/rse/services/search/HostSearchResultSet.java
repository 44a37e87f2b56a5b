/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.search;

import java.util.ArrayList;
import java.util.List;

/** A result set that a search adds its finds to and then marks finished. */
public class HostSearchResultSet implements IHostSearchResultSet, org.eclipse.core.runtime.IAdaptable
{
    private String name;
    private final List<Object> results = new ArrayList<Object>();
    private boolean finished;

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public synchronized void addResult(Object result)
    {
        results.add(result);
    }

    public synchronized void setFinished(boolean finished)
    {
        this.finished = finished;
    }

    public synchronized boolean isFinished()
    {
        return finished;
    }

    public synchronized Object[] getAllResults()
    {
        return results.toArray();
    }

    /** The searches whose results the set shows. */
    protected java.util.Vector configurations = new java.util.Vector();

    public java.util.List getSearchConfigurationList()
    {
        return new java.util.ArrayList(configurations);
    }

    public void addSearchConfiguration(IHostSearchResultConfiguration configuration)
    {
        configurations.add(configuration);
    }

    public synchronized void removeResult(Object result)
    {
        results.remove(result);
        for (Object c : configurations)
            ((IHostSearchResultConfiguration) c).removeResult(result);
    }

    /** The adapter of the set, from the platform's adapter manager. */
    public Object getAdapter(Class adapter)
    {
        return org.eclipse.core.runtime.Platform.getAdapterManager().getAdapter(this, adapter);
    }
}
