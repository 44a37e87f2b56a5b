/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.search;

import org.eclipse.rse.services.clientserver.SystemSearchString;

/** One search: where it looks, what for, and the result set it fills. */
public interface IHostSearchResultConfiguration
{
    IHostSearchResultSet getParentResultSet();

    /** The folder searched. */
    Object getSearchTarget();

    SystemSearchString getSearchString();

    int RUNNING = 0;
    int FINISHED = 1;
    int CANCELLED = 2;
    int DISCONNECTED = 3;

    /** The results found so far. */
    default Object[] getResults()
    {
        return new Object[0];
    }

    default int getResultsSize()
    {
        return getResults().length;
    }

    default void addResult(Object result)
    {
    }

    default void removeResult(Object result)
    {
    }

    default int getStatus()
    {
        return FINISHED;
    }

    default void setStatus(int status)
    {
    }
}
