/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.search;

/** The results of one search, filled while it runs. */
public interface IHostSearchResultSet
{
    void setName(String name);

    String getName();

    /** Whether the search has ended. */
    boolean isFinished();

    /** The objects found so far. */
    Object[] getAllResults();

    /** Takes a result out of the set. */
    default void removeResult(Object result)
    {
    }

    /** Adds a search whose results the set shows. */
    default void addSearchConfiguration(IHostSearchResultConfiguration configuration)
    {
    }
}
