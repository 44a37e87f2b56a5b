/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.search;

import org.eclipse.rse.services.clientserver.SystemSearchString;

/** One match of a search: a line of a file. */
public interface IHostSearchResult
{
    String SEARCH_RESULT_DELIMITER = ":"; //$NON-NLS-1$

    Object getParent();

    void setParent(Object parent);

    String getText();

    void setText(String text);

    int getLine();

    void setLine(int line);

    int getCharStart();

    int getCharEnd();

    int numOfMatches();

    String getAbsolutePath();

    SystemSearchString getMatchingSearchString();

    IHostSearchResultConfiguration getConfiguration();
}
