/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import java.util.Vector;

import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.services.search.IHostSearchResultSet;

/** One search of remote files: what it looks for, where, its status and its results. */
public class RemoteSearchResultConfiguration implements IHostSearchResultConfiguration
{
    private final IHostSearchResultSet parentResultSet;
    private final Object searchTarget;
    private final SystemSearchString searchString;
    private final Vector results = new Vector();
    private int status = RUNNING;

    public RemoteSearchResultConfiguration(IHostSearchResultSet resultSet, Object searchObject, SystemSearchString string)
    {
        this.parentResultSet = resultSet;
        this.searchTarget = searchObject;
        this.searchString = string;
    }

    public IHostSearchResultSet getParentResultSet()
    {
        return parentResultSet;
    }

    public SystemSearchString getSearchString()
    {
        return searchString;
    }

    public Object getSearchTarget()
    {
        return searchTarget;
    }

    public void addResult(Object result)
    {
        results.add(result);
    }

    public void removeResult(Object result)
    {
        results.remove(result);
    }

    public Object[] getResults()
    {
        return results.toArray();
    }

    public int getResultsSize()
    {
        return results.size();
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
