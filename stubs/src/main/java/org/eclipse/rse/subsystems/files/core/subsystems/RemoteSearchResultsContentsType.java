/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

/** The key under which a remote file keeps the search results found in it. */
public class RemoteSearchResultsContentsType
{
    private static final RemoteSearchResultsContentsType INSTANCE = new RemoteSearchResultsContentsType();

    public static RemoteSearchResultsContentsType getInstance()
    {
        return INSTANCE;
    }

    public String getType()
    {
        return "search_results"; //$NON-NLS-1$
    }
}
